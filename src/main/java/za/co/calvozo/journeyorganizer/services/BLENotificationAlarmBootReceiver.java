/*
 * Re-arms the daily Bluetooth reminder alarm whenever this receiver fires, through
 * BLENotificationAlarmReceiver.enableAlarm, which itself enables this receiver; disableAlarm turns
 * it off again.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BLENotificationAlarmBootReceiver extends BroadcastReceiver {
    BLENotificationAlarmReceiver alarm = new BLENotificationAlarmReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        alarm.enableAlarm(context);
    }
}
