/*
 * Arms and cancels an inexact daily wake-up alarm that targets this receiver, and on each alarm
 * starts BLENotificationAlarmSchedulingService under a wake lock. enableAlarm and disableAlarm
 * also switch BLENotificationAlarmBootReceiver on and off, so that receiver re-arms the alarm only
 * while it is enabled.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

import za.co.calvozo.journeyorganizer.utils.AppLog;

public class BLENotificationAlarmReceiver extends WakefulBroadcastReceiver {
    /**
     * Set only by enableAlarm on the same instance; on a fresh instance, disableAlarm finds it
     * null, skips the cancel and only disables the boot receiver.
     */
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    public void disableAlarm(Context context) {
        AppLog.log("Disabling Alarm");
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        ComponentName receiver = new ComponentName(context, BLENotificationAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void enableAlarm(Context context) {
        AppLog.log("Enabling Alarm");

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, BLENotificationAlarmReceiver.class);
        // Request code 0 and no flags yield the same PendingIntent for an equal intent, so
        // enabling again replaces the earlier alarm rather than adding a second one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Sets today's 07:15 local time; if that time has passed, AlarmManager fires the first
        // trigger at once, then repeats about daily.
        calendar.set(Calendar.HOUR_OF_DAY, 07);
        calendar.set(Calendar.MINUTE, 15);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

        ComponentName receiver = new ComponentName(context, BLENotificationAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, BLENotificationAlarmSchedulingService.class);
        // startWakefulService holds a wake lock until the started service calls
        // completeWakefulIntent.
        startWakefulService(context, service);
    }
}
