/*
 * Runnable that makes the trip detail activity sync its telemetry.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsDetailRunner implements Runnable {
  final TripsDetailActivity activity;

  TripsDetailRunner(TripsDetailActivity a) {
    activity = a;
  }

  @Override public void run() {
    activity.syncTelemetry();
  }
}
