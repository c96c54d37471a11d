/*
 * Dialog button handler that shows the activity's progress indicator and then asks it to register
 * the tracker whose MAC address and serial number were captured when the listener was built.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingDialogConfirmListener implements DialogInterface.OnClickListener {
    final TrackerPairingActivity activity;
    final String macAddress;
    final int serialNumber;

    TrackerPairingDialogConfirmListener(
            TrackerPairingActivity activity, String macAddress, int serialNumber) {
        this.activity = activity;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.setProgressVisible(true);
        activity.registerTracker(macAddress, serialNumber);
    }
}
