/*
 * Dialog listener for retrying a pairing: it shows progress, then asks the activity to release the
 * tracker using the stored MAC address and serial number.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingRetryListener implements DialogInterface.OnClickListener {
    final TrackerPairingActivity activity;
    final String tag;
    final int requestCode;

    TrackerPairingRetryListener(TrackerPairingActivity activity, String deviceId, int serialNo) {
        this.activity = activity;
        tag = deviceId;
        requestCode = serialNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setProgressVisible(true);
        activity.releaseTracker(tag, requestCode);
    }
}
