/*
 * When run, logs a debug line and clears the report detail activity's statusPolling flag.
 */
package za.co.calvozo.journeyorganizer.ui;

import timber.log.Timber;

class ReportWaitRunnable implements Runnable {
  final ReportDetailViewActivity activity;

  ReportWaitRunnable(ReportDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Timber.d("Breaking report wait postDelayed");
    activity.statusPolling = false;
  }
}
