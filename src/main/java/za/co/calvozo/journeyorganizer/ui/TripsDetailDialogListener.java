/*
 * Dialog button handler. It passes the three strings captured at construction to the activity's
 * moveGeofence, then cancels the dialog. Because the move runs first, it completes before any
 * cancel listener fires.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

 class TripsDetailDialogListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity activity;
    final String firstValue;
    final String secondValue;
    final String thirdValue;

    TripsDetailDialogListener(TripsDetailActivity activity, String firstValue, String secondValue, String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.moveGeofence(firstValue, secondValue, thirdValue);
        dialog.cancel();
    }
}
