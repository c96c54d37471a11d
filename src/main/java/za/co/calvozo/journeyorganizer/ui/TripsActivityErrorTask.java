/*
 * UI-thread task for a failed trips request. It always stops the refresh spinner and leaves merge
 * mode. When the toolbar exists it shows a long snackbar with the merge error, adding the
 * no-internet text when the failure is a connectivity exception.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

class TripsActivityErrorTask implements Runnable {
  final TripsActivityCallback host;
  final Throwable error;

  TripsActivityErrorTask(TripsActivityCallback host, Throwable error) {
    this.host = host;
    this.error = error;
  }

  @Override
  public void run() {
    host.activity.setRefreshing(false);
    host.activity.setMergeMode(false);
    if (error instanceof ConnectivityInterceptor.NoConnectivityException) {
      Toolbar toolbar = host.activity.toolbar;
      // A null toolbar skips only the message; the refresh and merge state above are already
      // reset.
      if (toolbar != null) {
        // The message is the merge error text, a single space, then the no-internet text.
        String message = host.activity.getString(R.string.merge_trips_error) + " " +
                host.activity.getString(R.string.no_internet);
        Snackbar snackbar = Snackbar.make(toolbar, message, 0);
        snackbar.setAction("Action", null);
        snackbar.show();
      }
    } else {
      Toolbar toolbar = host.activity.toolbar;
      if (toolbar != null) {
        Snackbar snackbar = Snackbar.make(toolbar, R.string.merge_trips_error, 0);
        snackbar.setAction("Action", null);
        snackbar.show();
      }
    }
  }
}
