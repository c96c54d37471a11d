/*
 * Result callback for a trips request that moves both outcomes onto the UI thread, running a
 * progress-hiding task on success and an error task that carries the throwable on failure.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripsActivityCallback implements ApiManager.ResultCallback {
  final TripsActivity activity;

  TripsActivityCallback(TripsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object obj) {
    activity.runOnUiThread(new TripsActivityHideProgressTask(this));
  }

  @Override
  public void onFailure(Throwable th) {
    activity.runOnUiThread(new TripsActivityErrorTask(this, th));
  }
}
