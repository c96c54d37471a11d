package za.co.calvozo.journeyorganizer.ui;

/**
 * Stops the pull-to-refresh spinner and hides the progress indicator.
 */
class VehiclesRefreshRunnable implements Runnable {
    final VehiclesActivity activity;

    VehiclesRefreshRunnable(VehiclesActivity activity) {
        this.activity = activity;
    }

    /**
     * This touches views, so it must run on the UI thread.
     */
    @Override public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.setProgressVisible(false);
    }
}
