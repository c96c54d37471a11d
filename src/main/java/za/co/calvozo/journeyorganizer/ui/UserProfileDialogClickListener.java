/*
 * Saves the profile whenever any button of its dialog is clicked; the button index is ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class UserProfileDialogClickListener implements DialogInterface.OnClickListener {
  final UserProfileActivity activity;

  UserProfileDialogClickListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface d, int v) {
    activity.saveProfile();
  }
}
