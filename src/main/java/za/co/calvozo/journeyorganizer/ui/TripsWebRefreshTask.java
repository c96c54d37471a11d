/*
 * Hides the trip detail progress indicator and reloads the web view. Unlike the reload task, it
 * leaves the syncing flag as it is.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsWebRefreshTask implements Runnable {
  final TripsDetailApiCallback parent;

  TripsWebRefreshTask(TripsDetailApiCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.setProgressShown(false);
    parent.activity.webView.reload();
  }
}
