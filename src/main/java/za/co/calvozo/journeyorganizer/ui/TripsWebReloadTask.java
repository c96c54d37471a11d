/*
 * Ends a sync on the trip detail screen: it clears syncing, hides the progress indicator and
 * reloads the web view.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsWebReloadTask implements Runnable {
  final TripsDetailApiCallback parent;

  TripsWebReloadTask(TripsDetailApiCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.syncing = false;
    parent.activity.setProgressShown(false);
    parent.activity.webView.reload();
  }
}
