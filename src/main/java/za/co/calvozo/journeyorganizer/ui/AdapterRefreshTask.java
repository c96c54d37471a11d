/*
 * Runnable that tells the trips adapter, reached through the stored callback's activity, to redraw
 * every row when it runs.
 */
package za.co.calvozo.journeyorganizer.ui;

class AdapterRefreshTask implements Runnable {
    final TripsTelemetryCallback host;

    AdapterRefreshTask(TripsTelemetryCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.tripsAdapter.notifyDataSetChanged();
    }
}
