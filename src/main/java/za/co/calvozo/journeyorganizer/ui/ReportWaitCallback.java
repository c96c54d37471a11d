/*
 * Stops the report detail activity's status polling once an API request completes. It clears
 * statusPolling on success and on failure alike; the result and the error are only logged, never
 * inspected.
 */
package za.co.calvozo.journeyorganizer.ui;

import timber.log.Timber;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportWaitCallback implements ApiManager.ResultCallback {
  final ReportDetailViewActivity activity;

  ReportWaitCallback(ReportDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    Timber.d("Breaking report wait onResponse");
    activity.statusPolling = false;
  }

  @Override
  public void onFailure(Throwable cause) {
    Timber.d("Breaking report wait onFailure");
    activity.statusPolling = false;
  }
}
