/*
 * Puts the pairing screen's Bluetooth bar into its disabled state: the disabled message and accent
 * background are set, and both the enable button and the bar are made visible.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import za.co.calvozo.journeyorganizer.R;

class ShowBluetoothDisabledRunnable implements Runnable {

    final TrackerPairingDetailActivity activity;

    ShowBluetoothDisabledRunnable(TrackerPairingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bluetoothEnableMsg.setText(R.string.bluetooth_adapter_bar_disabled);
        activity.bluetoothEnableBar.setBackgroundColor(activity.getResources().getColor(R.color.accent));
        activity.bluetoothEnableBtn.setVisibility(View.VISIBLE);
        activity.bluetoothEnableBar.setVisibility(View.VISIBLE);
        // postInvalidate asks for a redraw of the bar and may be called from any thread.
        activity.bluetoothEnableBar.postInvalidate();
    }
}
