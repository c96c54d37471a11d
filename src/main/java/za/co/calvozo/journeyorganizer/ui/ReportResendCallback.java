/*
 * Reports the outcome of a report resend to the ReportDetailViewActivity. Both outcomes turn
 * loading off and show a Snackbar on the toolbar, with either the success or the error message.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportResendCallback implements ApiManager.ResultCallback {

  final ReportDetailViewActivity activity;

  ReportResendCallback(ReportDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object obj) {
    activity.setLoading(false);
    // Duration 0 is Snackbar.LENGTH_LONG. The null action listener leaves the action button
    // hidden.
    Snackbar.make(activity.toolbar, R.string.report_resend_sucess, 0)
            .setAction("Action", null)
            .show();
  }

  @Override
  public void onFailure(Throwable th) {
    activity.setLoading(false);
    Snackbar.make(activity.toolbar, R.string.report_resend_error, 0)
            .setAction("Action", null)
            .show();
  }
}
