/*
 * When its dialog is dismissed, asks the navigation activity for coarse location permission, but
 * only on API 23 and later, where runtime permission requests exist.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class BaseActivityDismissListener implements DialogInterface.OnDismissListener {
  final BaseNavigationActivity activity;

  BaseActivityDismissListener(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The user's answer comes back to the activity under request code 1.
      activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
          1);
    }
  }
}
