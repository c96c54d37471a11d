package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;

/**
 * Runs on the UI thread after a geofence was made at a point of the trip: hides the progress and
 * opens the new geofence, with the trip id, so that the user names and saves it.
 */
class TripsGeofenceRunnable implements Runnable {
    final TripsDetailCallback owner;
    final Object result;

    TripsGeofenceRunnable(TripsDetailCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.showProgress(false);
        if (result instanceof DBGeofence) {
            Intent intent = new Intent(owner.activity, GeofencesDetailActivity.class);
            intent.putExtra("GEOFENCE_ID", ((DBGeofence) result).getGeofenceId());
            intent.putExtra("TRIP_ID", owner.activity.tripId);
            owner.activity.startActivity(intent);
        }
    }
}
