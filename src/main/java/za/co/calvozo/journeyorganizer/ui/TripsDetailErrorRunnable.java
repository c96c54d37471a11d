/*
 * Runs on the UI thread after a failed TripsDetailActivity request. It always hides progress, then
 * shows the no_internet snackbar on the toolbar, but only when the error is a
 * NoConnectivityException.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

class TripsDetailErrorRunnable implements Runnable {

    final TripsDetailCallback holder;
    final Throwable throwable;

    TripsDetailErrorRunnable(TripsDetailCallback holder, Throwable throwable) {
        this.holder = holder;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // hide progress
        holder.activity.showProgress(false);
        // Any other error type ends with progress hidden and no message shown.
        if (throwable instanceof ConnectivityInterceptor.NoConnectivityException) {
            //unable to get data
            Snackbar snackbar = Snackbar.make(holder.activity.toolbar,
                    R.string.no_internet, Snackbar.LENGTH_SHORT);
            snackbar.setAction("Action", null).show();
        }
    }
}
