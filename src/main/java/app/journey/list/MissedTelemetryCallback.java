/*
 * Completion callback for the missed-telemetry request; success and failure both log the same text
 * and clear the adapter's isDownloading flag.
 */
package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class MissedTelemetryCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    MissedTelemetryCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        timber.log.Timber.d("SYNC: downloadMissedTelemetry finished");
        com.elvishew.xlog.XLog.d("SYNC: downloadMissedTelemetry finished");
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        timber.log.Timber.d("SYNC: downloadMissedTelemetry finished");
        com.elvishew.xlog.XLog.d("SYNC: downloadMissedTelemetry finished");
        // Clearing it on failure too ends the sync thread's wait without holding it until the 90
        // second watchdog.
        adapter.isDownloading = false;
    }
}
