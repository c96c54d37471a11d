/*
 * Opens the attributions screen from the given navigation activity when run, leaving that activity
 * in place below the new one.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

class AttributionsLaunchTask implements Runnable {
  final BaseNavigationActivity activity;

  AttributionsLaunchTask(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent i = new Intent(activity, AttributionsActivity.class);
    activity.startActivity(i);
  }
}
