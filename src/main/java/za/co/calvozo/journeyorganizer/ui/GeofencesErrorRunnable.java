/*
 * Runs on the UI thread after a failed geofence fetch: it always hides the activity's progress
 * indicator, and it tells the user when the failure was a lost connection. It reaches the activity
 * through the callback that created it.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

class GeofencesErrorRunnable implements Runnable {
  final GeofencesResultCallback owner;

  final Throwable error;

  GeofencesErrorRunnable(GeofencesResultCallback target, Throwable e) {
    owner = target;
    error = e;
  }

  /**
   * Progress is hidden for every error; only a NoConnectivityException also shows
   * the no-internet snackbar.
   */
  @Override public void run() {
    owner.activity.setProgressVisible(false);
    if (error instanceof ConnectivityInterceptor.NoConnectivityException) {
      // The snackbar is anchored on the activity's toolbar. A null listener leaves the snackbar
      // without an action button.
      final Snackbar snackbar = Snackbar.make(owner.activity.toolbar, R.string.no_internet, Snackbar.LENGTH_SHORT);
      snackbar.setAction("Action", (View.OnClickListener) null).show();
    }
  }
}
