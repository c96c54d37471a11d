/*
 * Follows Bluetooth adapter state broadcasts for one of two pairing screens, chosen by the
 * constructor used. When the adapter turns off, the detail screen refreshes itself; the scan
 * screen runs TrackerBluetoothDisabledTask on its UI thread. When the adapter turns on, the
 * screen's Bluetooth bar is hidden, and the scan screen starts a new scan.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Follows the Bluetooth adapter for the tracker pairing screens: switched off shows the Bluetooth
 * bar with its enable button, switched on hides the bar again (and the scan screen scans).
 */
class PairingBluetoothStateReceiver extends BroadcastReceiver {
    final TrackerPairingDetailActivity detailActivity;
    final TrackerPairingActivity scanActivity;

    /**
     * Each constructor sets one activity and leaves the other null, so the null check on
     * detailActivity in onReceive picks the screen that created this receiver.
     */
    PairingBluetoothStateReceiver(TrackerPairingDetailActivity activity) {
        this.detailActivity = activity;
        this.scanActivity = null;
    }

    PairingBluetoothStateReceiver(TrackerPairingActivity activity) {
        this.detailActivity = null;
        this.scanActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR. That value matches neither branch, so it is ignored,
        // like the turning-on and turning-off states.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF) {
            if (detailActivity != null) {
                detailActivity.refreshOnUiThread();
            } else {
                scanActivity.runOnUiThread(new TrackerBluetoothDisabledTask(scanActivity));
            }
        } else if (state == BluetoothAdapter.STATE_ON) {
            if (detailActivity != null) {
                detailActivity.bluetoothEnableBar.setVisibility(View.GONE);
            } else {
                scanActivity.bluetoothEnableBar.setVisibility(View.GONE);
                // Only the scan screen starts a scan again; the detail screen just hides the bar.
                scanActivity.startScan();
            }
        }
    }
}
