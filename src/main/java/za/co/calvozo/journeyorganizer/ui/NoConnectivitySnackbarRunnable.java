/*
 * Runnable that takes an error from a reports request and shows a short no-internet snackbar on
 * the toolbar of the callback's activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

class NoConnectivitySnackbarRunnable implements Runnable {
  final ReportsCallback owner;
  final Throwable error;

  NoConnectivitySnackbarRunnable(ReportsCallback reportsCallback, Throwable t) {
    owner = reportsCallback;
    error = t;
  }

  @Override public void run() {
    // Only the interceptor's connectivity exception produces a message, and any other throwable
    // leaves the screen unchanged.
    if (error instanceof ConnectivityInterceptor.NoConnectivityException) {
      Snackbar snackbar = Snackbar.make(owner.activity.toolbar, R.string.no_internet, Snackbar.LENGTH_SHORT);
      snackbar.setAction("Action", null);
      snackbar.show();
    }
  }
}
