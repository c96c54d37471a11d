/*
 * Runs on the UI thread after a successful geofence fetch: it first stops the pull-to-refresh
 * spinner, then redraws the activity's list.
 */
package za.co.calvozo.journeyorganizer.ui;

class GeofencesFetchSuccessRunnable implements Runnable {
  final GeofencesResultCallback listener;

  GeofencesFetchSuccessRunnable(GeofencesResultCallback target) {
    listener = target;
  }

  @Override public void run() {
    listener.activity.swipeRefreshLayout.setRefreshing(false);
    listener.activity.refreshList();
  }
}
