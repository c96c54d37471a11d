package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Clears isDownloading on success and on failure alike, so the sync thread's polling wait can end.
 */
class MissedTelemetryCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    MissedTelemetryCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        i.a.b_2.a("SYNC: downloadMissedTelemetry finished");
        b.b.a.e_2.a("SYNC: downloadMissedTelemetry finished");
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        i.a.b_2.a("SYNC: downloadMissedTelemetry finished");
        b.b.a.e_2.a("SYNC: downloadMissedTelemetry finished");
        adapter.isDownloading = false;
    }
}
