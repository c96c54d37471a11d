/*
 * When run, logs a debug line and then calls the report detail activity's showNoReportAnimation
 * with the saved state captured at construction.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Bundle;

import timber.log.Timber;

class ReportAnimateRunnable implements Runnable {
  final ReportDetailViewActivity activity;
  final Bundle savedState;

  ReportAnimateRunnable(ReportDetailViewActivity activity, Bundle savedState) {
    this.activity = activity;
    this.savedState = savedState;
  }

  @Override
  public void run() {
    Timber.d("postDelayed animateReportWait");
    activity.showNoReportAnimation(savedState);
  }
}
