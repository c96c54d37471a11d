/*
 * Times background work through JobScheduler jobs, the foreground-service notification and exact
 * RTC wake-up alarms that broadcast to WakeUpReceiver. scheduleWakeUp and scheduleWakeUpAfter
 * share the static pendingAlarm and cancel the alarm it holds before arming a new one, so only the
 * latest wake-up stays pending. checkSyncReminder reads the pending telemetry for logging, then
 * re-arms the daily sync reminder through SyncReminderHelper.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import org.joda.time.DateTime;
import za.co.calvozo.journeyorganizer.R;

public class SchedulingHelper {

    /**
     * Static and process-wide, so it is null after a process restart. An alarm armed before the
     * restart is still replaced, because both scheduling methods build the same PendingIntent.
     */
    private static PendingIntent pendingAlarm = null;

    /**
     * The job has no network requirement and an override deadline of 0, so it can run at once, and
     * setPersisted keeps it across reboots. Scheduling an id that is already pending replaces that
     * job.
     */
    public static void scheduleJob(int jobID, Context context, Class<?> cls) {

        ComponentName serviceComponent = new ComponentName(context, cls);
        JobInfo.Builder builder = new JobInfo.Builder(jobID, serviceComponent);
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        builder.setOverrideDeadline(0);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Before API 26 channelId stays empty and the compat builder has no channel to use; from API
     * 26 the notification goes to the channel created below.
     */
    public static void startForegroundNotification(Service ctx, final int SVC_ID) {

        String channelId = "";
        NotificationManager mNM = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createServiceChannel(mNM);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId);
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText("Journey Organizer service is running");
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory("service");

        ctx.startForeground(SVC_ID, builder.build());
    }

    /**
     * The channel is built with high importance but lowered to none before registration, so it is
     * registered as IMPORTANCE_NONE.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static String createServiceChannel(NotificationManager mNM) {

        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        mNM.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * The delay, added to the current time in millis, comes from the BLE_FENCE_SEARCH_SLEEP
     * preference. A missing or zero value falls back to TimingConstants.syncIntervalMillis. For
     * example, a stored 60000 arms the alarm 60 seconds from now.
     */
    public static void scheduleWakeUp(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, WakeUpReceiver.class);
        // Request code 0 and the same WakeUpReceiver intent give the same PendingIntent in both
        // scheduling methods, which lets cancel match the previous alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, 0);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        long sleepTime;
        if (settings.getInt("BLE_FENCE_SEARCH_SLEEP", 0) == 0) {
            sleepTime = (int) TimingConstants.syncIntervalMillis;
        } else {
            sleepTime = settings.getInt("BLE_FENCE_SEARCH_SLEEP", 0);
        }
        timber.log.Timber.d(DateTime.now() + " JOJobScheduler : " + System.currentTimeMillis() + sleepTime);
        timber.log.Timber.d(DateTime.now() + " JOJobScheduler time: " + sleepTime);

        // Cancelling the remembered alarm first leaves at most one wake-up pending from this
        // class.
        if (pendingAlarm != null) {
            alarmManager.cancel(pendingAlarm);
        }
        pendingAlarm = pendingIntent;

        // From API 23 the alarm may also fire while the device is idle in Doze; older versions use
        // a plain exact alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sleepTime, pendingIntent);

        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sleepTime, pendingIntent);
        }
    }

    /**
     * Arms the wake-up after the given millis, and shares the same alarm slot as scheduleWakeUp.
     */
    public static void scheduleWakeUpAfter(Context context, long millis) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, WakeUpReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, 0);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        long sleepTime;
        if (settings.getInt("BLE_FENCE_SEARCH_SLEEP", 0) == 0) {
            sleepTime = (int) TimingConstants.syncIntervalMillis;
        } else {
            sleepTime = settings.getInt("BLE_FENCE_SEARCH_SLEEP", 0);
        }
        // The delay used is the caller's millis, so 5000 fires five seconds from now.
        sleepTime = millis;
        timber.log.Timber.d(DateTime.now() + " JOJobScheduler : " + System.currentTimeMillis() + sleepTime);
        timber.log.Timber.d(DateTime.now() + " JOJobScheduler time: " + sleepTime);

        if (pendingAlarm != null) {
            alarmManager.cancel(pendingAlarm);
        }
        pendingAlarm = pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sleepTime, pendingIntent);

        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sleepTime, pendingIntent);
        }
    }

    public static boolean isJobPending(Context context, int id) {

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Searches this app's pending jobs in turn for a matching id.
        for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the next telemetry batch from the current time only to log it. When context is
     * non-null, it then re-arms the sync reminder for one day ahead.
     */
    public static void checkSyncReminder(Context context, app.trip.data.DatabaseManager geofenceRepository) {

        DateTime nextSyncDate = DateTime.now();
        timber.log.Timber.d("Sync date to set sync notification = " + nextSyncDate);
        com.elvishew.xlog.XLog.d("Sync date to set sync notification = " + nextSyncDate);
        List dataList = geofenceRepository.getNextBatchOfTelemetryData(nextSyncDate);
        com.elvishew.xlog.XLog.d("Pending Telemetery Data = " + dataList);
        timber.log.Timber.d("Pending Telemetery Data = " + dataList);

        if (context != null) {
            SyncReminderHelper syncReminderHelper = new SyncReminderHelper(context);
            syncReminderHelper.scheduleReminder();
        }
    }

}
