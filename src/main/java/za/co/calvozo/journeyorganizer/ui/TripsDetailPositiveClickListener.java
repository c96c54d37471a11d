/*
 * Dialog button listener that saves the trip through TripsDetailActivity.saveTrip, whichever
 * button index is passed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDetailPositiveClickListener implements DialogInterface.OnClickListener {

    final TripsDetailActivity activity;

    TripsDetailPositiveClickListener(TripsDetailActivity tripsDetailActivity) {
        activity = tripsDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveTrip();
    }
}
