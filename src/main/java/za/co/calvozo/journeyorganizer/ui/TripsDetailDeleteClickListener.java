package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * OK of the delete dialog: deletes the trip on the server.
 */
class TripsDetailDeleteClickListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity activity;

    TripsDetailDeleteClickListener(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteTrip();
    }
}
