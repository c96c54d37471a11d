/*
 * Runnable that ends a reports fetch on screen, stopping the refresh spinner and hiding progress,
 * then calls loadReports on the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

class ReportsFetchTimeoutRunnable implements Runnable {
  final ReportsActivity activity;

  ReportsFetchTimeoutRunnable(ReportsActivity a) {
    activity = a;
  }

  @Override public void run() {
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.setProgressVisible(false);
    activity.loadReports();
  }
}
