/*
 * On a click, shows a long snackbar anchored to the clicked view. It has a fixed message and an
 * "Action" button with no handler attached.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

class UserProfileSnackbarListener implements View.OnClickListener {
  final UserProfileActivity activity;

  UserProfileSnackbarListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
  }
}
