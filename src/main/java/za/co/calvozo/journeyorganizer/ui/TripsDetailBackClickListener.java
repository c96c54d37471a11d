/*
 * Dialog button listener that calls TripsDetailActivity's onBackPressed, so the button acts like
 * pressing Back on that screen; the button index is ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TripsDetailBackClickListener implements DialogInterface.OnClickListener {

    final TripsDetailActivity activity;

    TripsDetailBackClickListener(TripsDetailActivity tripsDetailActivity) {
        activity = tripsDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
