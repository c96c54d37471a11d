/*
 * Runnable that opens the trips screen from a navigation activity, clearing activities above any
 * running instance, then finishes the caller so it leaves the back stack.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

class NavigateToTripsTask implements Runnable {
  final BaseNavigationActivity activity;

  NavigateToTripsTask(BaseNavigationActivity a) {
    activity = a;
  }

  @Override public void run() {
    Intent intent = new Intent(activity, TripsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    activity.finish();
  }
}
