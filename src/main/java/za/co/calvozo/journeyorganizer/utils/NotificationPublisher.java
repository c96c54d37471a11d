/*
 * Handles notification broadcasts by action. A snooze dismisses the notification, and sync_data
 * opens the trips screen, dismisses the notification and sends the wake-up broadcast.
 * show_notification hands the database and notification manager to SyncReminderHelper to post a
 * sync reminder. The notification id comes from the "notification-id" extra and defaults to 1.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;
import app.trip.data.DatabaseManager;

public class NotificationPublisher extends BroadcastReceiver {
    @Inject
    DatabaseManager geofenceRepository;

    /**
     * Injection runs on every receive because the system creates the receiver itself;
     * geofenceRepository stays null until then.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = intent.getIntExtra("notification-id", 1);
        String action = intent.getAction();

        if (action.equals("za.co.calvozo.journeyorganizer.ACTION_SNOOZE")) {
            notificationManager.cancel(id);
        }

        if (action.equals("sync_data")) {
            Intent activityIntent = new Intent(context.getApplicationContext(), TripsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
            // such as a receiver.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(activityIntent);
            notificationManager.cancel(id);

            AppLog.log(org.joda.time.DateTime.now() + " WakeUpReceiver Send Wake up broadcast");
            AppLog.log(org.joda.time.DateTime.now() + " WakeUpReceiver Send Wake up broadcast");
            Intent wakeUpIntent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
            wakeUpIntent.putExtra("message", "wakeup");
            context.sendBroadcast(wakeUpIntent);
        }

        if (action.equals("show_notification")) {
            SyncReminderHelper syncReminderHelper = new SyncReminderHelper(context);
            syncReminderHelper.showSyncReminder(geofenceRepository, notificationManager, id);
        }
    }
}
