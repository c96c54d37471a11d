/*
 * Reports a failed profile update: it hides the progress indicator, shows the profile_update_error
 * snackbar on the toolbar and then clears isSaving.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

class UserProfileUpdateErrorTask implements Runnable {
  final UserProfileApiCallback parent;

  UserProfileUpdateErrorTask(UserProfileApiCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.setProgressVisible(false);
    Snackbar
            .make(parent.activity.toolbar, R.string.profile_update_error, Snackbar.LENGTH_LONG)
            .setAction("Action", null).show();
    parent.activity.isSaving = false;
  }
}
