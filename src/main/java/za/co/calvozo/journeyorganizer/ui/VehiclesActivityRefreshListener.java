/*
 * Pull-to-refresh handler for the vehicles screen. It logs to both Timber and XLog, requests an
 * immediate sync, refetches vehicles through the activity, and then sends a wake-up broadcast
 * through the application instance.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;

class VehiclesActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final VehiclesActivity activity;

  VehiclesActivityRefreshListener(VehiclesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    timber.log.Timber.d(org.joda.time.DateTime.now() + " VehiclesActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
    com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " VehiclesActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
    SyncHelper.requestImmediateSync(activity.getApplicationContext());
    // refreshVehicles shows the progress menu item and posts its own timeout; the swipe spinner
    // itself is not stopped in this listener.
    activity.refreshVehicles();
    timber.log.Timber.d(org.joda.time.DateTime.now() + " VehiclesActivity Send Wake up broadcast");
    com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " VehiclesActivity Send Wake up broadcast");
    Intent intent2 = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
    intent2.putExtra("message", "wakeup");
    MyApp app = MyApp.instance;
    // When MyApp.instance is null the broadcast is skipped silently, after the sync and refresh
    // have already been started.
    if (app != null) {
      app.sendBroadcast(intent2);
    }
  }
}
