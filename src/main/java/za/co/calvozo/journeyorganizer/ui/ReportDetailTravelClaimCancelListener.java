/*
 * Dialog button listener that has the travel-claim activity submit its report on any click,
 * whatever the button index.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class ReportDetailTravelClaimCancelListener implements DialogInterface.OnClickListener {
  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimCancelListener(ReportDetailTravelClaimActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.submitReport();
  }
}
