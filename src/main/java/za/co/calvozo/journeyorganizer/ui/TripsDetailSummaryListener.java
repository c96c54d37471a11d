package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

/**
 * A long press on the summary opens it in the long-text editor.
 */
class TripsDetailSummaryListener implements View.OnLongClickListener {
    final TripsDetailActivity activity;

    TripsDetailSummaryListener(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.editSummary();
        return true;
    }
}
