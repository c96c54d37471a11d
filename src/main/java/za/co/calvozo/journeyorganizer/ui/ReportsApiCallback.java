/*
 * Wraps an optional ResultCallback for ReportsActivity's report refresh. On success it stops the
 * spinner, clears the pending flag and reloads reports, then passes "OK" on. On failure it passes
 * the error on first, then handles the UI on the main thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Not an anonymous class
 */
class ReportsApiCallback implements ApiManager.ResultCallback {
   final ReportsActivity activity;
   final ApiManager.ResultCallback callback;

   ReportsApiCallback(ReportsActivity activity, ApiManager.ResultCallback cb) {
      this.activity = activity;
      this.callback = cb;
   }

   @Override
   public void onSuccess(Object o) {
      activity.swipeRefreshLayout.setRefreshing(false);
      activity.requestPending = false;
      activity.loadReports();
      if (callback != null) {
         callback.onSuccess("OK");
      }
   }

   @Override
   public void onFailure(Throwable e) {
      if (callback != null) {
         callback.onFailure(e);
      }
      activity.runOnUiThread(new ConnectivityErrorRunnable(this, e));
   }
}
