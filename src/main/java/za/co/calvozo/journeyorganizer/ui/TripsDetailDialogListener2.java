package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that reloads the trip whichever button index is passed.
 */
class TripsDetailDialogListener2 implements DialogInterface.OnClickListener {
  final TripsDetailActivity activity;

  TripsDetailDialogListener2(TripsDetailActivity a) {
    activity = a;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    activity.reloadTrip();
  }
}
