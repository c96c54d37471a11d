/*
 * Handles the result of a report creation request for ReportDetailGeofencesActivity. Both outcomes
 * clear the submitting flag and hide progress. Success closes the screen, while failure keeps it
 * open and shows report_creation_error in a snackbar on the toolbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportDetailCallback implements ApiManager.ResultCallback {

    final ReportDetailGeofencesActivity activity;

    ReportDetailCallback(ReportDetailGeofencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.submitting = false;
        activity.hideProgress();
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.submitting = false;
        activity.hideProgress();

        Snackbar snackbar = Snackbar.make(activity.toolbar,
                R.string.report_creation_error, Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null).show();
    }
}
