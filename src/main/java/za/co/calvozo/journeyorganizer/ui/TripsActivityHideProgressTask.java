/*
 * UI-thread task run after a successful trips request that stops the refresh spinner and turns off
 * merge mode.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsActivityHideProgressTask implements Runnable {
  final TripsActivityCallback host;

  TripsActivityHideProgressTask(TripsActivityCallback host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.activity.setRefreshing(false);
    host.activity.setMergeMode(false);
  }
}
