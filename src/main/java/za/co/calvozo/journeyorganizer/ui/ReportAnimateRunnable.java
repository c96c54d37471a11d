package za.co.calvozo.journeyorganizer.ui;

import android.os.Bundle;

import i.a.b_2;

class ReportAnimateRunnable implements Runnable {
  final ReportDetailViewActivity activity;
  final Bundle savedState;

  ReportAnimateRunnable(ReportDetailViewActivity activity, Bundle savedState) {
    this.activity = activity;
    this.savedState = savedState;
  }

  /**
   * Uses the saved state captured at construction, not the activity's current one.
   */
  @Override
  public void run() {
    b_2.a("postDelayed animateReportWait");
    activity.showNoReportAnimation(savedState);
  }
}
