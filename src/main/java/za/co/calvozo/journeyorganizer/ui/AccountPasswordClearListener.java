/*
 * A dialog button handler that empties the profile screen's account password field by setting its
 * text to null.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class AccountPasswordClearListener implements DialogInterface.OnClickListener {
  final UserProfileActivity activity;

  AccountPasswordClearListener(UserProfileActivity a) {
    activity = a;
  }

  @Override public void onClick(DialogInterface pDialog, int pWhichButton) {
    activity.accountPassword.setText(null);
  }
}
