/*
 * Receives the outcome of a geofence API call, which may arrive off the main thread. It posts the
 * matching success or error runnable to the activity's UI thread and passes itself so those
 * runnables can reach the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class GeofencesResultCallback implements ApiManager.ResultCallback {
  final GeofencesActivity activity;

  GeofencesResultCallback(GeofencesActivity target) {
    activity = target;
  }

  @Override public void onSuccess(Object result) {
    activity.runOnUiThread(new GeofencesFetchSuccessRunnable(this));
  }

  @Override public void onFailure(Throwable error) {
    activity.runOnUiThread(new GeofencesErrorRunnable(this, error));
  }
}
