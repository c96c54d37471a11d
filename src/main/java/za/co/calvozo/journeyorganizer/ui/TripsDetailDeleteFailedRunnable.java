/*
 * Runs on the UI thread after a trip delete fails. It hides progress, clears the activity's
 * updating flag, and shows a long snackbar anchored on the vehicle name view. The activity stays
 * open, unlike with TripsDetailFinishRunnable.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import za.co.calvozo.journeyorganizer.R;

class TripsDetailDeleteFailedRunnable implements Runnable {
  final TripsDetailDeleteCallback owner;

  TripsDetailDeleteFailedRunnable(TripsDetailDeleteCallback target) {
    owner = target;
  }

  @Override public void run() {
    owner.activity.showProgress(false);
    owner.activity.updating = false;
    final Snackbar snackbar = Snackbar.make(owner.activity.vehicleName, R.string.trip_unable_to_delete, Snackbar.LENGTH_LONG);
    snackbar.setAction("Action", (View.OnClickListener) null).show();
  }
}
