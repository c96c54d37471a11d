package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SwipeRefreshLayout;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;

/**
 * Swipe refresh handler. It shows progress, asks for an immediate sync, forgets which trips had
 * their telemetry requested, starts a refresh (vehicles, and the timeout that ends the spinner),
 * restarts loader 43, then sends a wake-up broadcast.
 */
class TripsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TripsActivity tripsActivity;

    TripsRefreshListener(TripsActivity activity) {
        tripsActivity = activity;
    }

    @Override
    public void onRefresh() {
        tripsActivity.setRefreshing(true);
        timber.log.Timber.d(org.joda.time.DateTime.now() + " TripsActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " TripsActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
        SyncHelper.requestImmediateSync(tripsActivity.getApplicationContext());
        tripsActivity.telemetryRequestedTripIds.clear();
        tripsActivity.tryRefreshTrips();
        LoaderManager.getInstance(tripsActivity).restartLoader(43, null, tripsActivity);
        timber.log.Timber.d(org.joda.time.DateTime.now() + " TripsActivity Send Wake up broadcast");
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " TripsActivity Send Wake up broadcast");
        // The action and the "message" extra must match whatever receiver listens for the wake-up;
        // those receivers are registered with the context, so the broadcast is a context one.
        Intent intent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        intent.putExtra("message", "wakeup");
        MyApp instance = MyApp.instance;
        // With no MyApp instance the broadcast is skipped.
        if (instance != null) {
            instance.sendBroadcast(intent);
        }
    }
}
