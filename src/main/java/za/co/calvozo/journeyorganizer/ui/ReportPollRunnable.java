/*
 * Polls the report list. Each run first posts a refresh to the main thread. Then, unless the
 * activity is paused or a request is pending, it scans the stored reports and reschedules itself
 * five seconds later if any report is unfinished.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import za.co.calvozo.journeyorganizer.db.gen.DBReport;

/**
 * This class is not an anonymous inner class
 */
class ReportPollRunnable implements Runnable {
   final ReportsActivity activity;

   ReportPollRunnable(ReportsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      timber.log.Timber.d("Polling for finished reports");
      Handler uiHandler = new Handler(Looper.getMainLooper());
      // The refresh goes through the main looper, and any repeat run is also posted on this
      // handler, so later polls run on the main thread.
      uiHandler.post(new ReportsRefreshRunnable(this));

      if (!activity.paused && !activity.requestPending) {
         for (DBReport report : activity.reportRepository.getAllReports()) {
            // Failed reports are skipped. A report counts as unfinished when its status is one of
            // the six in-progress values, or when its HTML output is empty whatever its status.
            if (report.getReportStatus().equals("failed")) {
               continue;
            } else if (report.getReportStatus().equals("accepted") || report.getReportStatus().equals("processing") ||
                  report.getReportStatus().equals("queued") || report.getReportStatus().equals("generating") ||
                  report.getReportStatus().equals("sent") || report.getReportStatus().equals("downloaded") ||
                  TextUtils.isEmpty(report.getReportOutputHTML())) {
               uiHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(5));
               // one pending report is enough to poll again
               break;
            }
         }
      }
   }
}
