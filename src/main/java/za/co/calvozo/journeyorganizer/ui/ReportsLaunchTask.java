/*
 * Switches to the reports screen and closes the current navigation activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

class ReportsLaunchTask implements Runnable {
  final BaseNavigationActivity activity;

  ReportsLaunchTask(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity, ReportsActivity.class);
    // CLEAR_TOP closes any activities above an existing reports screen in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    // Finishing removes this activity whether or not it sat above the reports screen.
    activity.finish();
  }
}
