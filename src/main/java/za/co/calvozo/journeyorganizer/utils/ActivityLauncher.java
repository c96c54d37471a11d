package za.co.calvozo.journeyorganizer.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** Starts an app component by class: a service is started, anything else as an activity. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(Context context, Class<?> component) {
        Intent intent = new Intent(context, component);
        if (Service.class.isAssignableFrom(component)) {
            context.startService(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
