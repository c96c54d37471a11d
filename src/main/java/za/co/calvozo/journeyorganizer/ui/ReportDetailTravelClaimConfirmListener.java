package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Cancel of the save confirmation: the activity leaves without sending.
 */
class ReportDetailTravelClaimConfirmListener implements DialogInterface.OnClickListener {
  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimConfirmListener(ReportDetailTravelClaimActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.leaveWithoutSaving();
  }
}
