/*
 * Switches the Bluetooth adapter on and moves the pairing screen's enable bar to its turning-on
 * state: the enable button is hidden, the message is changed and the bar is tinted blue.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import za.co.calvozo.journeyorganizer.R;

class PairingDetailEnableBluetoothRunnable implements Runnable {
    final TrackerPairingDetailActivity activity;

    PairingDetailEnableBluetoothRunnable(TrackerPairingDetailActivity trackerPairingDetailActivity) {
        this.activity = trackerPairingDetailActivity;
    }

    @Override
    public void run() {
        // enable() only starts switching on and returns before the radio is up, which is why the
        // bar shows a turning-on message rather than an enabled one.
        BluetoothAdapter.getDefaultAdapter().enable();
        activity.bluetoothEnableBtn.setVisibility(View.GONE);
        activity.bluetoothEnableMsg.setText(R.string.bluetooth_adapter_bar_turning_on);
        activity.bluetoothEnableBar.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
    }
}
