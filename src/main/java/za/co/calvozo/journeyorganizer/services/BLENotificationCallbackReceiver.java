/*
 * Redirects each received broadcast to BLENotificationService: the same intent, extras included,
 * is retargeted at that component and handed to its enqueueWork.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BLENotificationCallbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent jobIntent = intent.setComponent(new ComponentName(context.getPackageName(),
                BLENotificationService.class.getName()));
        BLENotificationService.enqueueWork(context, jobIntent);

    }
}
