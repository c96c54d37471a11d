/*
 * Handles the swipe-to-refresh gesture on the reports screen by marking a request pending and
 * refreshing reports with no extra callback.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Not an anonymous class
 */
class ReportsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final ReportsActivity activity;

   ReportsRefreshListener(ReportsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      activity.setRequestPending(true);
      activity.refreshReports(null);
   }
}
