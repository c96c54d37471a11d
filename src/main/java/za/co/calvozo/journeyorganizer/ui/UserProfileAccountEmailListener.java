/*
 * Dialog button handler that puts the account email field back to the value kept in originalEmail,
 * whichever button was pressed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class UserProfileAccountEmailListener implements DialogInterface.OnClickListener {
   final UserProfileActivity activity;

   UserProfileAccountEmailListener(UserProfileActivity host) {
      this.activity = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.accountEmail.setText(activity.originalEmail);
   }
}
