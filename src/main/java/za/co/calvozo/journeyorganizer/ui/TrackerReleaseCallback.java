/*
 * Ends a tracker release request on a TrackerPairingActivity. Both outcomes clear
 * pairingInProgress and hide the progress indicator.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class TrackerReleaseCallback implements ApiManager.ResultCallback {

  final TrackerPairingActivity activity;

  TrackerReleaseCallback(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {

    activity.pairingInProgress = false;
    activity.setProgressVisible(false);

    // A successful call can still report failure: a result equal to the string "400" shows the
    // release-failed Snackbar. o must be non-null here, since equals is called on it.
    if (o.equals("400")) {
      Snackbar.make(activity.fab, R.string.release_fail, 0)
          .setAction("Action", null)
          .show();
    }
  }

  @Override
  public void onFailure(Throwable th) {
    activity.pairingInProgress = false;
    activity.setProgressVisible(false);
  }
}
