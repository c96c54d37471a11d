package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth turned on or off (BluetoothAdapter.ACTION_STATE_CHANGED): the trip list shows its
 * manual-sync item only while Bluetooth is on.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    final TripsActivity activity;

    BluetoothStateReceiver(TripsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateManualSyncVisibility();
    }
}
