/*
 * Turns on the default Bluetooth adapter and switches TrackerPairingActivity's enable bar to an
 * in-progress look: it hides the button, changes the message and recolours the bar blue.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import za.co.calvozo.journeyorganizer.R;

/**
 * Not an anonymous class
 */
class EnableBluetoothRunnable implements Runnable {
   final TrackerPairingActivity activity;

   EnableBluetoothRunnable(TrackerPairingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // enable() only starts the change, which is why the bar shows a turning-on state rather than
      // done.
      BluetoothAdapter.getDefaultAdapter().enable();
      activity.bluetoothEnableBtn.setVisibility(View.GONE);
      activity.bluetoothEnableMsg.setText(R.string.bluetooth_adapter_bar_turning_on);
      activity.bluetoothEnableBar.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
   }
}
