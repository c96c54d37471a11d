/*
 * On each broadcast it makes sure job 322 for SanjiLogBook is scheduled, sends the app's wake-up
 * broadcast and schedules the next wake-up, so the cycle repeats.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import za.co.calvozo.journeyorganizer.services.SanjiLogBook;

public class WakeUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Checking first avoids replacing a job that is already pending.
        if (!SchedulingHelper.isJobPending(context.getApplicationContext(), 322)) {
            SchedulingHelper.scheduleJob(322, context.getApplicationContext(), SanjiLogBook.class);
        }

        AppLog.log(org.joda.time.DateTime.now() + " WakeUpReceiver Send Wake up broadcast");
        AppLog.log(org.joda.time.DateTime.now() + " WakeUpReceiver Send Wake up broadcast");
        Intent wakeUpIntent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        wakeUpIntent.putExtra("message", "wakeup");
        context.sendBroadcast(wakeUpIntent);

        SchedulingHelper.scheduleWakeUp(context);

    }
}
