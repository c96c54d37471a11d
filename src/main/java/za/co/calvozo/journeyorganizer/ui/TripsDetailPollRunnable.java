/*
 * Acts only while the activity is syncing. It clears the flag, so repeated runs trigger at most
 * one map reload, and posts that reload to the main thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * This class is not an anonymous inner class
 */
class TripsDetailPollRunnable implements Runnable {
   final TripsDetailActivity activity;

   TripsDetailPollRunnable(TripsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if (activity.syncing) {
         activity.syncing = false;
         Handler uiHandler = new Handler(Looper.getMainLooper());
         uiHandler.post(new TripsDetailRefreshRunnable(this));
      }
   }
}
