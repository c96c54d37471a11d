/*
 * Dialog button handler that asks the trip detail activity to reload its trip, whichever button
 * was pressed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDetailReloadListener implements DialogInterface.OnClickListener {
  final TripsDetailActivity activity;

  TripsDetailReloadListener(TripsDetailActivity a) {
    activity = a;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    activity.reloadTrip();
  }
}
