/*
 * A Runnable that, when run, calls the trips activity's refreshListener.onRefresh() to start a
 * refresh.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsRefreshRunnable implements Runnable {
    final TripsActivity activity;

    TripsRefreshRunnable(TripsActivity tripsactivity) {
        this.activity = tripsactivity;
    }

    public void run() {
        activity.refreshListener.onRefresh();
    }
}
