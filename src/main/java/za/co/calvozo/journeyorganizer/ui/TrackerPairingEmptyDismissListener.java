/*
 * Dismiss listener for the pairing activity that does nothing, so closing its dialog triggers no
 * follow-up.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingEmptyDismissListener implements DialogInterface.OnDismissListener {
  final TrackerPairingActivity activity;

  TrackerPairingEmptyDismissListener(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
  }
}
