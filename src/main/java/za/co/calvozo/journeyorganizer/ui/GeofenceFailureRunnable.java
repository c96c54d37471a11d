/*
 * Runs on the main thread after a failed geofence call, hiding the progress indicator and clearing
 * the activity's saving flag.
 */
package za.co.calvozo.journeyorganizer.ui;

class GeofenceFailureRunnable implements Runnable {
    final GeofenceTripsCallback outer;

    GeofenceFailureRunnable(GeofenceTripsCallback geofenceTripsCallback) {
        this.outer = geofenceTripsCallback;
    }

    @Override
    public void run() {
        this.outer.activity.setProgressVisible(false);
        this.outer.activity.saving = false;
    }
}
