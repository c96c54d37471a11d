/*
 * Handles the outcome of a report creation request. Both paths clear the activity's submitting
 * flag and hide progress. Success closes the activity, while failure keeps it open and shows a
 * long snackbar anchored to the toolbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportCreationCallback implements ApiManager.ResultCallback {
    final ReportDetailTaxLogbookActivity activity;

    ReportCreationCallback(ReportDetailTaxLogbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.submitting = false;
        activity.setProgressVisible(false);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.submitting = false;
        activity.setProgressVisible(false);
        Snackbar snack = Snackbar.make(activity.toolbar, R.string.report_creation_error, Snackbar.LENGTH_LONG);
        // The action has a null listener, so tapping it does nothing beyond the snackbar's own
        // handling.
        snack.setAction("Action", null);
        snack.show();
    }
}
