/*
 * Runnable that ends a trips refresh: it stops the swipe spinner, restarts the activity's loader,
 * then clears the activity's refreshing flag.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsRefreshTask implements Runnable {
    final TripsActivity activity;

    TripsRefreshTask(TripsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.restartLoader();
        activity.setRefreshing(false);
    }
}
