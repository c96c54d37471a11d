package za.co.calvozo.journeyorganizer.ui;

class GeofencesRefreshRunnable2 implements Runnable {
  final GeofencesResultCallback listener;

  GeofencesRefreshRunnable2(GeofencesResultCallback target) {
    listener = target;
  }

  /**
   * Stops the swipe spinner before the list is redrawn.
   */
  @Override public void run() {
    listener.activity.swipeRefreshLayout.setRefreshing(false);
    listener.activity.refreshList();
  }
}
