package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;

/**
 * Swipe refresh handler. It shows progress, asks for an immediate sync, clears and reloads the
 * trip list, calls b with loader id 43, then sends a wake-up broadcast.
 */
class TripsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TripsActivity tripsActivity;

    TripsRefreshListener(TripsActivity activity) {
        tripsActivity = activity;
    }

    @Override
    public void onRefresh() {
        tripsActivity.setProgressVisible(true);
        timber.log.Timber.d(org.joda.time.DateTime.h() + " TripsActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.h() + " TripsActivity swipeRefreshLayout.setOnRefreshListener SyncUtils.TriggerRefresh");
        SyncHelper.requestImmediateSync(tripsActivity.getApplicationContext());
        tripsActivity.tripList.clear();
        tripsActivity.reloadTrips();
        LoaderManager.getInstance(tripsActivity).b(43, null, tripsActivity);
        timber.log.Timber.d(org.joda.time.DateTime.h() + " TripsActivity Send Wake up broadcast");
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.h() + " TripsActivity Send Wake up broadcast");
        // The action and the "message" extra must match whatever receiver listens for the wake-up.
        Intent intent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        intent.putExtra("message", "wakeup");
        MyApp instance = MyApp.instance;
        // With no MyApp instance the broadcast is skipped.
        if (instance != null) {
            LocalBroadcastManager.getInstance(instance).a(intent);
        }
    }
}
