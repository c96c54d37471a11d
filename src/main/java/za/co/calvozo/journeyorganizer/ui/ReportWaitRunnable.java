package za.co.calvozo.journeyorganizer.ui;

import i.a.b_2;

/**
 * Ends the report wait after a delay, whether or not an API response has arrived.
 */
class ReportWaitRunnable implements Runnable {
  final ReportDetailViewActivity activity;

  ReportWaitRunnable(ReportDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    b_2.a("Breaking report wait postDelayed");
    activity.statusPolling = false;
  }
}
