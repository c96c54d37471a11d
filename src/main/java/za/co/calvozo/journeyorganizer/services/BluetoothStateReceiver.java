package za.co.calvozo.journeyorganizer.services;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Adapter on: drop the reminder and scan. Adapter off: remind the user to turn it back on; the
 * next scan may start once it is on again.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    final TrackerConnectionManager owner;

    BluetoothStateReceiver(TrackerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON && !owner.bluetoothEnabled) {
            owner.bluetoothEnabled = true;
            owner.enableBluetoothReminder(false);
            owner.startScanning();
        } else if (state == BluetoothAdapter.STATE_OFF && owner.bluetoothEnabled) {
            owner.bluetoothEnabled = false;
            owner.scanPending = false;
            owner.enableBluetoothReminder(true);
        }
    }
}
