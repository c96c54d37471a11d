/*
 * Second step after missed telemetry arrives. It loads the trip by the callback's tripId, builds
 * its card payload with QuickCategoryActivity.createTripCard, and posts AddCategoryViewRunnable to
 * show it.
 */
package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.TripUploadPayload;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;

class LoadTripRunnable implements Runnable {

    final MissedTelemetryCallback owner;

    LoadTripRunnable(MissedTelemetryCallback missedTelemetryCallback) {
        this.owner = missedTelemetryCallback;
    }

    @Override
    public void run() {
        DBTrip trip = owner.activity.tripDataSource.getTripById(owner.tripId);
        TripUploadPayload category = QuickCategoryActivity.createTripCard(owner.activity, trip);
        // A null payload adds no card. Because MissedTelemetryCallback already runs this on the UI
        // thread, runOnUiThread here executes the add immediately.
        if (category != null) {
            owner.activity.runOnUiThread(new AddCategoryViewRunnable(this,category));
        }
    }
}
