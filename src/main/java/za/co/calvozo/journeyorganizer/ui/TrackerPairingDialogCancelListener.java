/*
 * Dialog button handler that abandons a pairing by clearing the activity's pairingInProgress flag
 * and hiding its progress indicator; no request is sent.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingDialogCancelListener implements DialogInterface.OnClickListener {
    final TrackerPairingActivity activity;

    TrackerPairingDialogCancelListener(
            TrackerPairingActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.pairingInProgress = false;
        activity.setProgressVisible(false);
    }
}
