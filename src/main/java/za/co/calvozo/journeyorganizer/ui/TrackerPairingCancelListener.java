/*
 * Dialog listener that abandons a tracker pairing attempt: any button clears the activity's
 * pairingInProgress flag and hides its progress indicator.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingCancelListener implements DialogInterface.OnClickListener {
    final TrackerPairingActivity activity;

    TrackerPairingCancelListener(TrackerPairingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pairingInProgress = false;
        activity.setProgressVisible(false);
    }
}
