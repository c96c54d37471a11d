/*
 * Dialog button handler that logs the cancel, resets the trip detail activity's state and reloads
 * its web view, in that order.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

import za.co.calvozo.journeyorganizer.utils.AppLog;

class TripsCancelClickListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity activity;

    TripsCancelClickListener(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLog.log("cancel");
        activity.resetState();
        activity.webView.reload();
    }
}
