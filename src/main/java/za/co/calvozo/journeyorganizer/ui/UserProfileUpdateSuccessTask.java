/*
 * Completes a successful profile update: it hides the progress indicator, clears isSaving and then
 * finishes the activity with its result.
 */
package za.co.calvozo.journeyorganizer.ui;

class UserProfileUpdateSuccessTask implements Runnable {
  final UserProfileApiCallback parent;

  UserProfileUpdateSuccessTask(UserProfileApiCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.setProgressVisible(false);
    parent.activity.isSaving = false;
    parent.activity.finishWithResult();
  }
}
