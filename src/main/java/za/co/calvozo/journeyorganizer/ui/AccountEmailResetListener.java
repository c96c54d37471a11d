/*
 * A dialog button handler that puts the profile screen's original email back into the account
 * email field, discarding what was typed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class AccountEmailResetListener implements DialogInterface.OnClickListener {
  final UserProfileActivity activity;

  AccountEmailResetListener(UserProfileActivity a) {
    activity = a;
  }

  @Override public void onClick(DialogInterface pDialog, int pWhichButton) {
    activity.accountEmail.setText(activity.originalEmail);
  }
}
