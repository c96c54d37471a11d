package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

/**
 * Opens the privacy policy from the drawer's nav_privacy item. This activity is not finished, so
 * back returns to it.
 */
class PrivacyPolicyLaunchTask implements Runnable {
  final BaseNavigationActivity activity;

  PrivacyPolicyLaunchTask(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
  }
}
