/*
 * Dialog button listener on TripsActivity that calls setMergeMode(false), ignoring the dialog and
 * the button index it receives.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDismissListener implements DialogInterface.OnClickListener {

    final TripsActivity activity;

    TripsDismissListener(TripsActivity activity) {
        this.activity = activity;
    }

    /**
     * This dialog button leaves merge mode.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.setMergeMode(false);
    }
}
