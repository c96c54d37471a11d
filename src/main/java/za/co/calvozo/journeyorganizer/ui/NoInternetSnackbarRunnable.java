package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

/**
 * Posted by TripsErrorCallback when a request failed for want of a connection.
 */
class NoInternetSnackbarRunnable implements Runnable {
    final TripsErrorCallback owner;

    NoInternetSnackbarRunnable(TripsErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.toolbar != null) {
            Snackbar.make(owner.activity.toolbar, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
    }
}
