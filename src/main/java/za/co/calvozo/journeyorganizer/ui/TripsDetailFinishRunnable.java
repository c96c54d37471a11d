/*
 * Hides progress on the trip detail activity, clears its updating flag, and then closes it,
 * reaching the activity through the delete callback.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsDetailFinishRunnable implements Runnable {
  final TripsDetailDeleteCallback owner;

  TripsDetailFinishRunnable(TripsDetailDeleteCallback target) {
    owner = target;
  }

  @Override public void run() {
    owner.activity.showProgress(false);
    owner.activity.updating = false;
    owner.activity.finish();
  }
}
