package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class UserProfileDeleteListener implements DialogInterface.OnClickListener {
  final UserProfileActivity activity;

  UserProfileDeleteListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  /**
   * Leaves the profile screen without saving. Which button was clicked is ignored.
   */
  @Override
  public void onClick(DialogInterface d, int v) {
    activity.deleteProfile();
  }
}
