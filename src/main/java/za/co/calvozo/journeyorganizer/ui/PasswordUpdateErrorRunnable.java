/*
 * Runs on the main thread after a failed password update. It hides the progress indicator, shows
 * the update-error Snackbar on the toolbar and clears the activity's isSaving flag.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

class PasswordUpdateErrorRunnable implements Runnable {
  final PasswordChangeCallback owner;

  PasswordUpdateErrorRunnable(PasswordChangeCallback passwordChangeCallback) {
      this.owner = passwordChangeCallback;
  }

  @Override
  public void run() {
      this.owner.owner.activity.setProgressVisible(false);
      // Duration 0 is Snackbar.LENGTH_LONG. With a null action listener, the action button is not
      // shown.
      Snackbar.make(this.owner.owner.activity.toolbar, R.string.password_update_error, 0)
              .setAction("Action", null)
              .show();
      this.owner.owner.activity.isSaving = false;
  }
}
