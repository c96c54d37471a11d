/*
 * Result handler for a trip detail request. Success posts a web reload to the main thread. Failure
 * clears the activity's syncing flag first, then posts a web refresh.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Not an anonymous class
 */
class TripsDetailApiCallback implements ApiManager.ResultCallback {
   final TripsDetailActivity activity;

   TripsDetailApiCallback(TripsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object o) {
      new Handler(Looper.getMainLooper()).post(new TripsWebReloadTask(this));
   }

   @Override
   public void onFailure(Throwable t) {
      activity.syncing = false;
      new Handler(Looper.getMainLooper()).post(new TripsWebRefreshTask(this));
   }
}
