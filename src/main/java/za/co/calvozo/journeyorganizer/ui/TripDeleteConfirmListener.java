package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

import za.co.calvozo.journeyorganizer.db.gen.DBTrip;

class TripDeleteConfirmListener implements DialogInterface.OnClickListener {

    final TripsActivity activity;
    final DBTrip trip;
    final DBTrip trip1;

    TripDeleteConfirmListener(TripsActivity activity, DBTrip trip, DBTrip trip1) {
        this.activity = activity;
        this.trip = trip;
        this.trip1 = trip1;
    }

    /**
     * pendingMergeCount (the category picked in the dialog) is read at click time. With 0 the dialog
     * shows again with its error; any other value is merged with that category.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.pendingMergeCount == 0) {
            activity.showMergeDialog(trip, trip1, true);
        } else {
            activity.performMerge(trip, trip1, activity.pendingMergeCount);
        }
    }
}
