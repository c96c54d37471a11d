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
     * tripOption is read at click time. With 0, handleTrips is called with true. Any other value
     * goes to handleTripsForOption.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.tripOption == 0) {
            activity.handleTrips(trip, trip1, true);
        } else {
            activity.handleTripsForOption(trip, trip1, activity.tripOption);
        }
    }
}
