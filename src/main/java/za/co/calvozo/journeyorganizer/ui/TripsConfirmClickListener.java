/*
 * Handles the OK button of the trip split confirmation dialog and moves a two-stage flow on,
 * chosen by option and the activity's splitCount.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;

class TripsConfirmClickListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity activity;
    final DBTrip trip;
    /**
     * Only 1 is checked; any other value takes the option-2 path.
     */
    final int option;
    final DBTrip newTrip;

    TripsConfirmClickListener(TripsDetailActivity activity, int option, DBTrip trip, DBTrip newTrip) {
        this.activity = activity;
        this.option = option;
        this.trip = trip;
        this.newTrip = newTrip;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLog.log("ok");
        // With splitCount 0, the dialog for the same option is shown again with the last argument
        // true.
        if (activity.splitCount == 0) {
            if (option == 1) {
                activity.showSplitConfirmDialog(1, trip, newTrip, true);
            } else {
                activity.showSplitConfirmDialog(2, trip, newTrip, true);
            }
        } else {
            // With a nonzero splitCount, option 1 records splitCount as startIndex and opens the
            // option-2 dialog; otherwise it is recorded as endIndex, progress is shown and
            // telemetry is uploaded.
            if (option == 1) {
                activity.startIndex = activity.splitCount;
                activity.showSplitConfirmDialog(2, trip, newTrip, false);
            } else {
                activity.endIndex = activity.splitCount;
                activity.setProgressShown(true);
                activity.uploadTelemetry();
            }
        }
    }
}
