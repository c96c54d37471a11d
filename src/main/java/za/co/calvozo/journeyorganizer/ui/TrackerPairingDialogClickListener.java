package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingDialogClickListener implements DialogInterface.OnClickListener {
  final TrackerPairingDetailActivity activity;

  TrackerPairingDialogClickListener(TrackerPairingDetailActivity target) {
    activity = target;
  }

  /**
   * Every dialog button, whatever the value of which, leads to the same access$2900 call.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    TrackerPairingDetailActivity.access$2900(activity);
  }
}
