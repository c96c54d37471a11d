/*
 * Dialog button listener that calls TrackerPairingDetailActivity.saveTrackerDetails, whichever
 * button index it receives.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingClickListener implements DialogInterface.OnClickListener {

    final TrackerPairingDetailActivity activity;

    TrackerPairingClickListener(TrackerPairingDetailActivity trackerPairingDetailActivity) {
        activity = trackerPairingDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveTrackerDetails();
    }
}
