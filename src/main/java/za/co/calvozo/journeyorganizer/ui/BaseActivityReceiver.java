/*
 * Rebuilds the held activity's navigation drawer on every broadcast it receives, ignoring what the
 * intent carries.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver {
  final BaseNavigationActivity activity;

  BaseActivityReceiver(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.setupNavigationDrawer();
  }
}
