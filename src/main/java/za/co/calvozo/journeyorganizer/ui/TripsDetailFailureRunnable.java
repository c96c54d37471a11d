package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

/**
 * Runs on the main thread after a failed split. It hides the progress, reloads the map and shows
 * the split failure.
 */
class TripsDetailFailureRunnable implements Runnable {
    final TripsDetailSplitCallback listener;

    TripsDetailFailureRunnable(TripsDetailSplitCallback tripsDetailCallback) {
        this.listener = tripsDetailCallback;
    }

    @Override
    public void run() {
        this.listener.activity.setProgressShown(false);
        this.listener.activity.webView.reload();
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(this.listener.activity.vehicleName, R.string.trip_unable_to_split, 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
