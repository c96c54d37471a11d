/*
 * Finishes an update-tracker request on the pairing screen. Success and failure both hide progress
 * and reset busy and saveRequested, and only success opens the vehicle detail screen.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TrackerPairingUpdateCallback implements ApiManager.ResultCallback {
  final TrackerPairingDetailActivity activity;

  TrackerPairingUpdateCallback(TrackerPairingDetailActivity target) {
    activity = target;
  }

  @Override public void onSuccess(Object result) {
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
    activity.openVehicleDetail();
  }

  @Override public void onFailure(Throwable error) {
    // Failure only logs a fixed message. The Throwable itself is not logged or shown, and the user
    // stays on the pairing screen.
    timber.log.Timber.d("updateTracker onFailure");
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
  }
}
