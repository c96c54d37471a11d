package za.co.calvozo.journeyorganizer.ui;

/**
 * Timeout of a geofence fetch: stops the swipe spinner and hides progress, whether or not the
 * fetch has answered.
 */
class GeofencesRefreshRunnable implements Runnable {
    final GeofencesActivity activity;

    GeofencesRefreshRunnable(GeofencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.setProgressVisible(false);
    }
}
