/*
 * Drives a refresh of the geofence activity it was built with when the user pulls the list down.
 * Each step is logged with a timestamp to both Timber and XLog before it runs.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;

class GeofencesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final GeofencesActivity activity;

  GeofencesRefreshListener(GeofencesActivity target) {
    activity = target;
  }

  /**
   * Swipe-to-refresh asks for an immediate sync, reloads the geofences, then hands a wake-up
   * intent to the app context.
   */
  @Override public void onRefresh() {
    timber.log.Timber.d(org.joda.time.DateTime.now() + " GeofencesActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
    com.elvishew.xlog.XLog.d( org.joda.time.DateTime.now() + " GeofencesActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
    SyncHelper.requestImmediateSync(activity.getApplicationContext());
    activity.loadGeofences();
    timber.log.Timber.d(org.joda.time.DateTime.now() + " GeofencesActivity Send Wake up broadcast");
    com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " GeofencesActivity Send Wake up broadcast");
    // The action string and the "message" extra are what any receiver of the wake-up has to match.
    Intent intent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
    intent.putExtra("message", "wakeup");
    // The app-wide instance may not be set. When it is null the broadcast is skipped without
    // error, after the sync and the reload have already been requested.
    MyApp app = MyApp.instance;
    if (app != null) {
      app.sendBroadcast(intent);
    }
  }
}
