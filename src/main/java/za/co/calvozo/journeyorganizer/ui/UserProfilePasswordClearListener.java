/*
 * Dialog button handler that empties the activity's password field; a TextView treats null text as
 * empty, so the field is left with no characters.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class UserProfilePasswordClearListener implements DialogInterface.OnClickListener {
    final UserProfileActivity activity;

    UserProfilePasswordClearListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.accountPassword.setText(null);
    }
}
