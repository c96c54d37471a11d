/*
 * On API 26 and later, any broadcast this receiver gets schedules two jobs through
 * SchedulingHelper: SanjiLogBook under id 322 and BLEDiscoveryService under id 321. On older
 * versions it does nothing.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;

public class SanjiLogBookBootReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SchedulingHelper.scheduleJob(322, context, SanjiLogBook.class);
            SchedulingHelper.scheduleJob(321, context, BLEDiscoveryService.class);
        }
    }
}
