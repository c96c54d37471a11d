package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Every button goes through the activity's static access$2500 entry point.
 */
class ReportDetailTravelClaimConfirmListener implements DialogInterface.OnClickListener {
  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimConfirmListener(ReportDetailTravelClaimActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ReportDetailTravelClaimActivity.access$2500(activity);
  }
}
