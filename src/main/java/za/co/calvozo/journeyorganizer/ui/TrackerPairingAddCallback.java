/*
 * Finishes an add-tracker request on the pairing screen. Both outcomes hide progress and clear the
 * busy and saveRequested flags, but only success goes on to the vehicle detail screen.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TrackerPairingAddCallback implements ApiManager.ResultCallback {
  final TrackerPairingDetailActivity activity;

  TrackerPairingAddCallback(TrackerPairingDetailActivity target) {
    activity = target;
  }

  @Override public void onSuccess(Object result) {
    // Unlike the geofence callback, there is no runOnUiThread here, so these calls run on whatever
    // thread invokes the callback.
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
    activity.openVehicleDetail();
  }

  @Override public void onFailure(Throwable error) {
    timber.log.Timber.d("addTracker onFailure");
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
  }
}
