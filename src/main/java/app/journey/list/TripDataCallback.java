/*
 * Completion callback for the trip request made by downloadTrips; either outcome logs and clears
 * isDownloading, ending the wait before the missed-telemetry step.
 */
package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripDataCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    TripDataCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        timber.log.Timber.d("SYNC: downloadTripData finished, data=" + result.toString());
        com.elvishew.xlog.XLog.d("SYNC: downloadTripData finished");
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        timber.log.Timber.d("SYNC: downloadTripData api error");
        com.elvishew.xlog.XLog.d("SYNC: downloadTripData api error");
        // Failure clears it too, so the pass moves on rather than sleeping until the watchdog.
        adapter.isDownloading = false;
    }
}
