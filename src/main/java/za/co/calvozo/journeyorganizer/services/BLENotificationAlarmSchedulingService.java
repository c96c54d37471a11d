package za.co.calvozo.journeyorganizer.services;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.WakefulBroadcastReceiver;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;

public class BLENotificationAlarmSchedulingService extends IntentService {

    private boolean bleEnabled;

    public BLENotificationAlarmSchedulingService() {
        // The name is used for the IntentService worker thread.
        super("example.journeyorganizer.blenotification.schedulingservice");
    }

    private void sendTurnOnReminder() {
        final SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", MODE_PRIVATE);

        // An unset flag counts as enabled.
        boolean notificationsEnabled = prefs.getBoolean("BLE_NOTIFICATIONS", true);

        if (notificationsEnabled) {
            AppLog.log("Enabling a BLE turn on notification");

            Intent notificationIntent = new Intent(getApplicationContext(), BLENotificationService.class);
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", getString(R.string.bluetooth_turn_on_reminder_text));
            notificationIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_PING");
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_TIMER", 10000);
            notificationIntent.putExtra("SENDER_CLASS_NAME", BLENotificationAlarmSchedulingService.class.getSimpleName());
            // The flag read above travels with the ping, as TrackerConnectionManager sends it, so
            // the false stored below cannot suppress this ping when the service handles it later.
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", notificationsEnabled);

            startService(notificationIntent);

            // The reminder repeats with each alarm until it is dismissed
            AppLog.log("Disabling the BLE turn on notification");
            // The flag is stored as false here; the ping handled afterwards stores the flag it
            // carries again. apply writes asynchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("BLE_NOTIFICATIONS", false);
            editor.apply();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.log("Checking BLE Status");

        // A device with no adapter counts as Bluetooth off, so the reminder is still sent.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            bleEnabled = mBluetoothAdapter.isEnabled();
        } else {
            bleEnabled = false;
        }

        if (!bleEnabled) {
            sendTurnOnReminder();
        } else {
            AppLog.log("BLE Enabled, no notification required.");
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
