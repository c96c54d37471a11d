/*
 * An IntentService that handles one action per intent, one intent at a time, on a worker thread.
 * ACTION_PING posts the turn-on-Bluetooth reminder while notifications are enabled.
 * ACTION_ENABLE_BLE clears the reminder and switches the adapter on. ACTION_SNOOZE turns reminders
 * off, and ACTION_DISMISS stores the flag its sender passes. The flag lives under
 * BLE_NOTIFICATIONS in a private preferences file: each intent first saves the flag it carries or
 * loads the stored one, and snooze and dismiss also broadcast it on ACTION_NOTIFICATION_INPUT. The
 * reminder uses notification id 1 throughout.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.ui.BLENotificationActivity;

/**
 * Handles the reminder to turn Bluetooth on: issues the reminder notification,
 * enables Bluetooth, and snoozes or dismisses the reminder, storing the
 * notification setting in the SharedPreferences.
 */
public class BLENotificationService extends IntentService {

    /**
     * Set by issueBluetoothReminder and read by issueNotificationIfEnabled, so it is only valid after
     * issueBluetoothReminder has run.
     */
    NotificationCompat.Builder builder;
    private String message;
    private NotificationManager notificationManager;
    /**
     * Per-intent copy of the flag, set at the start of onHandleIntent and read by
     * issueNotificationIfEnabled.
     */
    private boolean notificationsEnabled;

    public BLENotificationService() {
        super("example.journeyorganizer.blenotification");
    }

    /** Hands the work to this service, which handles its intents one at a time. */
    public static void enqueueWork(Context context, Intent work) {
        context.startService(work);
    }

    /**
     * Sends the flag as the string "true" or "false" rather than as a boolean extra, so receivers
     * must read it with getStringExtra.
     */
    private void broadcastNotificationsEnabled(boolean enabled) {
        Intent intent = new Intent("za.co.calvozo.journeyorganizer.ACTION_NOTIFICATION_INPUT");
        // Also updates the field, keeping it in step with what was broadcast.
        notificationsEnabled = enabled;
        if (notificationsEnabled) {
            intent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", "true");
        } else {
            intent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", "false");
        }
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.log("Handling Intent");
        message = intent.getStringExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE");

        // A flag carried on the intent wins and is saved with commit, which writes before the
        // action below runs; without one, the stored value is read, and it defaults to true when
        // never set.
        if (intent.hasExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED")) {
            notificationsEnabled = intent.getBooleanExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", true);
            AppLog.log("Received isNotificationsEnabled=" + notificationsEnabled);
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", MODE_PRIVATE)
                    .edit();
            editor.putBoolean("BLE_NOTIFICATIONS", notificationsEnabled);
            editor.commit();
            AppLog.log("Saved Shared Prefs isNotificationsEnabled=" + notificationsEnabled);
        } else {
            notificationsEnabled = getApplicationContext()
                    .getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", MODE_PRIVATE)
                    .getBoolean("BLE_NOTIFICATIONS", true);
            AppLog.log("Reading Shared Prefs isNotificationsEnabled=" + notificationsEnabled);
        }
        AppLog.log("SENDER_CLASS_NAME=" + intent.getStringExtra("SENDER_CLASS_NAME") + " isNotificationsEnabled=" + notificationsEnabled);


        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String action = intent.getAction();
        // Every intent sent here must carry an action; a null action throws NullPointerException
        // at equals.
        if (action.equals("za.co.calvozo.journeyorganizer.ACTION_PING")) {
            AppLog.log("Incoming Ping");
            if (notificationsEnabled)
                issueBluetoothReminder(intent, message);
            else
                AppLog.log("skipping ping");
        } else if (action.equals("za.co.calvozo.journeyorganizer.ACTION_ENABLE_BLE")) {
            AppLog.log("Enabling Bluetooth");
            // Cancels id 1, the reminder posted by postNotification, before Bluetooth is switched
            // on.
            manager.cancel(1);
            // Assumes the device has a Bluetooth adapter; getDefaultAdapter returns null when it
            // has none.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mBluetoothAdapter.enable();
        } else if (action.equals("za.co.calvozo.journeyorganizer.ACTION_SNOOZE")) {
            // Snooze stores false synchronously and broadcasts it, so later pings that carry no
            // flag are skipped until something stores true again.
            notificationsEnabled = false;
            AppLog.log("Snoozing and saving SHARED_PREFERENCES_BLE_NOTIFICATIONS=false");
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", MODE_PRIVATE)
                    .edit();
            editor.putBoolean("BLE_NOTIFICATIONS", false);
            editor.commit();
            broadcastNotificationsEnabled(false);
            AppLog.log("Snoozing");
            manager.cancel(1);
        } else if (action.equals("za.co.calvozo.journeyorganizer.ACTION_DISMISS")) {
            // Dismiss stores the flag the sender passes (on when none is passed) and clears the
            // reminder shown now.
            notificationsEnabled = intent.getBooleanExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", true);
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", MODE_PRIVATE)
                    .edit();
            editor.putBoolean("BLE_NOTIFICATIONS", notificationsEnabled);
            editor.commit();
            broadcastNotificationsEnabled(notificationsEnabled);
            AppLog.log("Cancelling reminder");
            manager.cancel(1);
        }
    }

    /**
     * Builds the reminder with two buttons, one labelled dismiss that sends ACTION_SNOOZE and one
     * labelled enable that sends ACTION_ENABLE_BLE. Tapping the reminder opens
     * BLENotificationActivity with msg. Posting is then handed to issueNotificationIfEnabled.
     */
    private void issueBluetoothReminder(Intent intent, String msg) {
        AppLog.log("issueNotification(Intent intent, String msg)");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, BLENotificationService.class);
        notificationIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_SNOOZE");
        notificationIntent.putExtra("SENDER_CLASS_NAME", BLENotificationService.class.getSimpleName());
        // Both service PendingIntents use request code 0 but differ by action, so they remain two
        // distinct PendingIntents.
        PendingIntent snoozeIntent = PendingIntent.getService(this, 0,
                notificationIntent, 0);

        notificationIntent = new Intent(this, BLENotificationService.class);
        notificationIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_ENABLE_BLE");
        notificationIntent.putExtra("SENDER_CLASS_NAME", BLENotificationService.class.getSimpleName());
        PendingIntent enableIntent = PendingIntent.getService(this, 0,
                notificationIntent, 0);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_jo_icon);

        // Creating a channel with an existing id does not reset the user's settings for it, so
        // repeating this on each reminder leaves the channel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = getString(R.string.notification);
            NotificationChannel mChannel = new NotificationChannel("sanji_channel_ble", name,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        // This channel id must match the one created above, or Android O and later will not show
        // the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "sanji_channel_ble")
                .setSmallIcon(R.drawable.ble_pin)
                .setLargeIcon(icon)
                .setContentTitle(getString(R.string.notification))
                .setContentText(getString(R.string.bluetooth_turn_on_reminder_text))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.accent))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(getString(R.string.bluetooth_turn_on_reminder_text)))
                .addAction(R.drawable.ic_close_black_24dp, getString(R.string.dismiss), snoozeIntent)
                .addAction(R.drawable.ic_bluetooth_black_24px, getString(R.string.enable), enableIntent);

        builder = notificationBuilder;

        Intent notifyIntent =
                new Intent(this, BLENotificationActivity.class);
        notifyIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", msg);
        // Sets the Activity to start in a new, empty task
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // activity always receives the latest msg.
        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        builder.setContentIntent(notifyPendingIntent);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dismissing the notification snoozes the reminder on older versions
            builder.setDeleteIntent(snoozeIntent);
        }
        issueNotificationIfEnabled();
    }

    /**
     * Posts only when the flag is on, but schedules the daily alarm either way; enableAlarm
     * replaces the existing alarm because its PendingIntent is equal.
     */
    private void issueNotificationIfEnabled() {
        AppLog.log("Issuing the Notification");
        if (notificationsEnabled)
            postNotification(builder);
        else
            AppLog.log("skipping notification");

        AppLog.log("Scheduling the Alarm");
        BLENotificationAlarmReceiver receiver = new BLENotificationAlarmReceiver();
        receiver.enableAlarm(this);
    }

    private void postNotification(NotificationCompat.Builder builder) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // postNotification sets up the channel itself, so it does not depend on a caller having
        // created it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = getString(R.string.notification);
            NotificationChannel mChannel = new NotificationChannel("sanji_channel_ble", name,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Id 1 matches the cancel(1) calls in onHandleIntent, and posting again replaces the
        // reminder already shown.
        notificationManager.notify(1, builder.build());
    }
}
