/*
 * Main-thread step of ReportPollRunnable: marks a request pending on the poller's activity and
 * refreshes reports with no callback.
 */
package za.co.calvozo.journeyorganizer.ui;

/**
 * Not an anonymous class
 */
class ReportsRefreshRunnable implements Runnable {
   final ReportPollRunnable poller;

   ReportsRefreshRunnable(ReportPollRunnable poller) {
      this.poller = poller;
   }

   @Override
   public void run() {
      poller.activity.setRequestPending(true);
      poller.activity.refreshReports(null);
   }
}
