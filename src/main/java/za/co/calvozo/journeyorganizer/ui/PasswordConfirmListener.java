/*
 * Dialog button handler that compares the password already typed on the profile screen with a
 * confirmation entry; on a match it opens the change-password dialog.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;

import za.co.calvozo.journeyorganizer.R;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
  final UserProfileActivity profileActivity;
  final TextInputEditText passwordField;

  PasswordConfirmListener(UserProfileActivity a, TextInputEditText t) {
    profileActivity = a;
    passwordField = t;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Both values are trimmed, so leading or trailing spaces alone never cause a mismatch.
    String oldPassword = profileActivity.accountPassword.getText().toString().trim();
    String confirmPassword = passwordField.getText().toString().trim();
    if (oldPassword.equals(confirmPassword)) {
      profileActivity.showChangePasswordDialog();
    } else {
      // On a mismatch the typed password is wiped and a long snackbar on the toolbar reports the
      // error.
      profileActivity.accountPassword.setText(null);
      Snackbar snackbar = Snackbar.make(profileActivity.toolbar, R.string.password_same_error, Snackbar.LENGTH_LONG);
      snackbar.setAction("Action", null);
      snackbar.show();
    }
  }
}
