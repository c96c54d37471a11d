/*
 * When its dialog is dismissed, requests coarse location permission from the pairing activity on
 * API 23 and later. On older versions nothing is requested.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class TrackerPairingDismissListener implements DialogInterface.OnDismissListener {
  final TrackerPairingActivity activity;

  TrackerPairingDismissListener(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The result comes back to the activity under request code 1.
      activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
          1);
    }
  }
}
