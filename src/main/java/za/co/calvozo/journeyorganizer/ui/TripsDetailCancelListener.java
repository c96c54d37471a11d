/*
 * Dialog button handler that cancels its dialog for whichever button index is passed, which also
 * fires any cancel listener the dialog has.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDetailCancelListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity tripsDetailActivity;

    TripsDetailCancelListener(TripsDetailActivity activity) {
        tripsDetailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
