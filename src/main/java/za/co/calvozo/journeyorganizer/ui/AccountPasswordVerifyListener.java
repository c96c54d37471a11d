/*
 * A dialog button handler that checks the password typed on the profile screen, then either saves
 * the profile or marks the field invalid.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.R;

class AccountPasswordVerifyListener implements DialogInterface.OnClickListener {
  final UserProfileActivity activity;

  AccountPasswordVerifyListener(UserProfileActivity a) {
    activity = a;
  }

  @Override public void onClick(DialogInterface pDialog, int pWhichButton) {
    // An empty field does nothing at all: no error is shown and nothing is saved.
    if (!TextUtils.isEmpty(activity.accountPassword.getText().toString())) {
      if (!activity.isValidPassword(activity.accountPassword.getText().toString())) {
        // On an invalid password the error, the focus and the card shake all point the user back
        // to the field.
        activity.accountPasswordContainer.setError(activity.getString(R.string.error_invalid_password));
        activity.accountPassword.requestFocus();
        activity.shakeProfileDetailsCard();
      } else {
        activity.saveProfile();
      }
    }
  }
}
