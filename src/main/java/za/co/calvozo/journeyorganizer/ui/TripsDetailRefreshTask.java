/*
 * Splits the current trip at the activity's last location. tripId and lastLocation are read when
 * the task runs, not when it is built.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsDetailRefreshTask implements Runnable {
  final TripsDetailBridgeListener parent;

  TripsDetailRefreshTask(TripsDetailBridgeListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.splitTrip(parent.activity.tripId, parent.activity.lastLocation);
  }
}
