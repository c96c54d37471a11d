package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Clears isDownloading on both paths so blockUntilDownloadFinished returns. The success log needs
 * a non-null result.
 */
class TripDataCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    TripDataCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        i.a.b_2.a("SYNC: downloadTripData finished, data=" + result.toString());
        b.b.a.e_2.a("SYNC: downloadTripData finished");
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        i.a.b_2.a("SYNC: downloadTripData api error");
        b.b.a.e_2.a("SYNC: downloadTripData api error");
        adapter.isDownloading = false;
    }
}
