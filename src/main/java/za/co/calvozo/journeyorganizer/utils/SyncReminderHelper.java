/*
 * Schedules and shows the reminder notification for syncing data. scheduleReminder arms an exact
 * alarm one day ahead that broadcasts show_notification to NotificationPublisher. showSyncReminder
 * cancels that alarm, re-arms it through SchedulingHelper.checkSyncReminder, and posts the
 * notification only when the last trip ended at least three whole days ago. buildNotification
 * assembles the notification, whose dismiss and sync actions also target NotificationPublisher.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;

public class SyncReminderHelper {

    private Context context;
    /**
     * Holds the builder from the latest buildNotification call and is null before one.
     */
    private NotificationCompat.Builder builder;

    public SyncReminderHelper(Context context) {
        this.context = context;

    }

    /**
     * Removes any alarm for the show intent, then cancels the PendingIntent itself so that a later
     * getBroadcast creates a fresh one.
     */
    public void cancelReminder() {
        AlarmManager scheduleNotificationManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        scheduleNotificationManager.cancel(buildShowIntent());
        buildShowIntent().cancel();

    }

    /**
     * Every call matches the same alarm because the component, action and request code 0 are
     * fixed. FLAG_UPDATE_CURRENT rewrites the notification-id extra on the existing PendingIntent.
     */
    private PendingIntent buildShowIntent() {
        Intent broadcastIntent = new Intent(context, NotificationPublisher.class);
        broadcastIntent.putExtra("notification-id", 1);
        broadcastIntent.setAction("show_notification");
        PendingIntent actionIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return actionIntent;
    }

    /**
     * Arming the same PendingIntent again replaces an earlier alarm, so repeated calls leave one
     * reminder, one day after the latest call.
     */
    public void scheduleReminder() {
        AlarmManager scheduleNotificationManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long INTERVAL_DAY = AlarmManager.INTERVAL_DAY;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scheduleNotificationManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_DAY, buildShowIntent());
        } else {
            scheduleNotificationManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_DAY, buildShowIntent());
        }
    }


    /**
     * Posts to the sanji_channel_location channel, which showSyncReminder creates on API 26+
     * before notifying. The dismiss and sync actions share request code 0 but have different
     * actions, so they stay separate PendingIntents. Tapping the body opens TripsActivity.
     */
    public Notification buildNotification(String title, String content) {

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_jo_icon);

        Intent mainIntent = new Intent(context, TripsActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 1010, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = new Intent(context, NotificationPublisher.class);
        dismissIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_SNOOZE");
        dismissIntent.putExtra("SENDER_CLASS_NAME", SyncReminderHelper.class.getSimpleName());
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, 0, dismissIntent, 0);

        Intent enableIntent = new Intent(context, NotificationPublisher.class);
        enableIntent.setAction("sync_data");
        enableIntent.putExtra("SENDER_CLASS_NAME", SyncReminderHelper.class.getSimpleName());
        PendingIntent enablePendingIntent = PendingIntent.getBroadcast(context, 0, enableIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "sanji_channel_location");
        mBuilder.setSmallIcon(R.drawable.ble_pin);
        mBuilder.setLargeIcon(icon);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.accent));
        // Clears the default sound, vibration and lights.
        mBuilder.setDefaults(0);
        mBuilder.setAutoCancel(true);

        mBuilder.setContentIntent(pIntent);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        mBuilder.setStyle(bigTextStyle);
        mBuilder.addAction(R.drawable.ic_close_black_24dp, context.getString(R.string.dismiss), dismissPendingIntent);
        mBuilder.addAction(R.drawable.ic_bluetooth_black_24px, context.getString(R.string.enable), enablePendingIntent);

        builder = mBuilder;

        return builder.build();
    }

    /**
     * requestCode becomes the notification id, and a null notificationManager is looked up from
     * the context.
     */
    public void showSyncReminder(app.trip.data.DatabaseManager geoFenceRepository, NotificationManager notificationManager, int requestCode) {
        String endTime = null;
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        SyncReminderHelper notificationHelper = new SyncReminderHelper(context.getApplicationContext());
        // Cancelling first and letting checkSyncReminder re-arm leaves the next reminder one day
        // from now.
        notificationHelper.cancelReminder();
        SchedulingHelper.checkSyncReminder(context.getApplicationContext(), geoFenceRepository);
        Cursor cursor = geoFenceRepository.getLastTripCursor();
        // Only the first row of the last-trip cursor is read; with no rows, endTime stays null.
        if (cursor.getCount() >= 1) {
            if (cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("IS_UNSYNCHRONIZED");
                String isNotSynced = cursor.getString(colIndex);
                int endTimeColIndex = cursor.getColumnIndex("END_TIME");
                endTime = cursor.getString(endTimeColIndex);
                Log.d("IS_UNSYNCHRONIZED", String.valueOf(isNotSynced));
                Log.d("END_TIME", String.valueOf(endTime));

            }
        }
        cursor.close();
        Calendar sDate = Calendar.getInstance();
        if (endTime != null) {
            // END_TIME is read as epoch millis. A value that is not numeric throws
            // NumberFormatException out of this method, because this line is outside the try.
            sDate.setTimeInMillis(Long.parseLong(endTime));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        long tripEndTime = sDate.getTimeInMillis();

        long currentTime = Calendar.getInstance().getTimeInMillis();

        long checkTime = 0;

        try {
            // Integer division counts whole days: an end 4.5 days ago gives 4 and notifies, and
            // 2.9 days gives 2 and does not. With no trip or a null END_TIME, sDate holds the
            // current time, so the result is 0.
            checkTime = (currentTime - tripEndTime) / AlarmManager.INTERVAL_DAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkTime >= 3) {

            // On API 26+ the channel must exist before notify, so it is created here with low
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context appContext = context.getApplicationContext();
                CharSequence name = appContext.getString(R.string.notification);
                NotificationChannel mChannel = new NotificationChannel("sanji_channel_location", name, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(mChannel);
            }

            notificationManager.notify(requestCode, notificationHelper.buildNotification(context.getApplicationContext().getString(R.string.sync_data_reminder_text), context.getApplicationContext().getString(R.string.sync_data_reminder_message)));

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = settings.edit();
            // Records that the reminder was shown; commit writes synchronously.
            editor.putBoolean("IS_SYNC_NOTIFY", true);
            editor.commit();
        }
    }

}
