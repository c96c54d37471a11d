package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TrackerPairingDialogClickListener implements DialogInterface.OnClickListener {
  final TrackerPairingDetailActivity activity;

  TrackerPairingDialogClickListener(TrackerPairingDetailActivity target) {
    activity = target;
  }

  /**
   * Every dialog button, whatever the value of which, leaves the screen without saving.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    activity.leaveWithoutSaving();
  }
}
