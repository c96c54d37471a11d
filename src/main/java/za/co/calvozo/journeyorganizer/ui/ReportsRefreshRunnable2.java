package za.co.calvozo.journeyorganizer.ui;

class ReportsRefreshRunnable2 implements Runnable {
  final ReportsActivity activity;

  ReportsRefreshRunnable2(ReportsActivity a) {
    activity = a;
  }

  @Override public void run() {
    // Stops both the pull-to-refresh spinner and the progress indicator before the reports are
    // redrawn.
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.setProgressVisible(false);
    activity.loadReports();
  }
}
