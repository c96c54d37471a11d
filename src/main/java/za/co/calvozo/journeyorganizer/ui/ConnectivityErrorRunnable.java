/*
 * Runs on the UI thread after a reports request fails. It clears ReportsActivity's pending-request
 * state through both the setter and the field, and for a no-connectivity error only, shows a short
 * snackbar anchored to the toolbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

/**
 * Not an anonymous class
 */
class ConnectivityErrorRunnable implements Runnable {
   final ReportsApiCallback callbackHost;
   final Throwable error;

   ConnectivityErrorRunnable(ReportsApiCallback host, Throwable t) {
      callbackHost = host;
      error = t;
   }

   @Override
   public void run() {
      callbackHost.activity.setRequestPending(false);
      callbackHost.activity.requestPending = false;
      // Any other error type ends silently once the pending state is cleared.
      if (error instanceof ConnectivityInterceptor.NoConnectivityException) {
         Snackbar snackbar = Snackbar.make(callbackHost.activity.toolbar, R.string.no_internet, Snackbar.LENGTH_SHORT);
         snackbar.setAction("Action", null);
         snackbar.show();
      }
   }
}
