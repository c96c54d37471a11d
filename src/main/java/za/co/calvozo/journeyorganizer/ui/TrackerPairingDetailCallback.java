/*
 * API result callback for the pairing detail screen. On success it disconnects the tracker and
 * opens vehicle detail. Either outcome hides progress and resets the busy and saveRequested flags.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TrackerPairingDetailCallback implements ApiManager.ResultCallback {
  final TrackerPairingDetailActivity activity;

  TrackerPairingDetailCallback(TrackerPairingDetailActivity a) {
    activity = a;
  }

  @Override public void onSuccess(Object result) {
    activity.disconnectTracker();
    activity.openVehicleDetail();
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
  }

  @Override public void onFailure(Throwable t) {
    activity.setProgressVisible(false);
    activity.busy = false;
    activity.saveRequested = false;
  }
}
