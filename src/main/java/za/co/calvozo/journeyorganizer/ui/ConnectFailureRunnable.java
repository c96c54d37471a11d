/*
 * Cleans up after a tracker connection attempt on the pairing activity. It acts only when no
 * connect is still requested, and it may first report the failure and reset the activity's
 * progress and busy state.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

class ConnectFailureRunnable implements Runnable {
    final TrackerPairingDetailActivity activity;
    final boolean showError;

    ConnectFailureRunnable(TrackerPairingDetailActivity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    @Override
    public void run() {
        if (!activity.connectRequested) {
            if (showError) {
                Snackbar snackbar = Snackbar.make(activity.bleTrackerName, "Unable to connect to tracker, please check your Bluetooth is on, and try again", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
                activity.setProgressVisible(false);
                activity.busy = false;
                activity.saveRequested = false;
            }
            // Disconnects whether or not the error was shown.
            activity.disconnectTracker();
        }
    }
}
