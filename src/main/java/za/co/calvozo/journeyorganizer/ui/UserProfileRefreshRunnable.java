/*
 * Reaches the activity through the password change callback's owner chain; holder and its owner
 * must be non-null when run executes.
 */
package za.co.calvozo.journeyorganizer.ui;

/** Hides the progress indicator. */
class UserProfileRefreshRunnable implements Runnable {
    final PasswordChangeCallback holder;

    UserProfileRefreshRunnable(PasswordChangeCallback holder) {
        this.holder = holder;
    }

    @Override public void run() {

        holder.owner.activity.setProgressVisible(false);

    }
}
