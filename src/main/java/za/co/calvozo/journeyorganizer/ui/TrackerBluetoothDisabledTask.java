/*
 * Shows the pairing screen's Bluetooth bar in its disabled state: it sets the message, tints the
 * bar with the accent color, makes the enable button and the bar visible, and asks for a redraw.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import za.co.calvozo.journeyorganizer.R;

class TrackerBluetoothDisabledTask implements Runnable {
  final TrackerPairingActivity activity;

  TrackerBluetoothDisabledTask(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.bluetoothEnableMsg.setText(R.string.bluetooth_adapter_bar_disabled);
    activity.bluetoothEnableBar.setBackgroundColor(activity.getResources().getColor(R.color.accent));
    activity.bluetoothEnableBtn.setVisibility(View.VISIBLE);
    activity.bluetoothEnableBar.setVisibility(View.VISIBLE);
    // postInvalidate queues the redraw, so it works from any thread.
    activity.bluetoothEnableBar.postInvalidate();
  }
}
