package za.co.calvozo.journeyorganizer.ui;

import i.a.b_2;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Either API outcome ends the report wait by clearing statusPolling. The result and the error
 * themselves are ignored.
 */
class ReportWaitCallback implements ApiManager.ResultCallback {
  final ReportDetailViewActivity activity;

  ReportWaitCallback(ReportDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    b_2.a("Breaking report wait onResponse");
    activity.statusPolling = false;
  }

  @Override
  public void onFailure(Throwable cause) {
    b_2.a("Breaking report wait onFailure");
    activity.statusPolling = false;
  }
}
