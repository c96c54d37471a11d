/*
 * Any click on the view it is attached to dismisses the activity's editor, whichever view was
 * clicked.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class TripsDetailClickListener implements View.OnClickListener {
    final TripsDetailActivity activity;

    TripsDetailClickListener(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissEditor();
    }
}
