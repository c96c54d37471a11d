/*
 * Result callback for creating a travel-claim report. Both outcomes clear the activity's
 * submitting flag and hide progress first; success then closes the screen, while failure keeps it
 * open and shows an error snackbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportDetailTravelClaimCreateCallback implements ApiManager.ResultCallback {
  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimCreateCallback(ReportDetailTravelClaimActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object obj) {
    activity.submitting = false;
    activity.setProgressVisible(false);
    activity.finish();
  }

  @Override
  public void onFailure(Throwable th) {
    activity.submitting = false;
    activity.setProgressVisible(false);
    // Duration 0 is Snackbar.LENGTH_LONG.
    Snackbar snackbar = Snackbar.make(activity.toolbar, R.string.report_creation_error, 0);
    // A null listener leaves the snackbar's action button hidden.
    snackbar.setAction("Action", null);
    snackbar.show();
  }
}
