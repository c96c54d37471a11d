/*
 * Dialog button listener that does nothing, so the button's only effect is the dialog's own
 * dismissal.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDetailNoOpClickListener implements DialogInterface.OnClickListener {

    final TripsDetailActivity activity;

    TripsDetailNoOpClickListener(TripsDetailActivity tripsDetailActivity) {
        activity = tripsDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
