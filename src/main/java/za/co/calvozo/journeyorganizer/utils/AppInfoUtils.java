package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * The system's app-details screen for packageName. With newTask it opens in a task of its own.
     */
    public static Intent buildAppInfoIntent(Context context, String packageName, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
