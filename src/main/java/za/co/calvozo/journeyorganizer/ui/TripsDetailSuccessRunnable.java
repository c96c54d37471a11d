/*
 * Posted to the main thread after a successful update; it calls refreshTrip on the
 * TripsDetailActivity.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsDetailSuccessRunnable implements Runnable {

    final TripsDetailHandlerCallback holder;

    TripsDetailSuccessRunnable(TripsDetailHandlerCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.refreshTrip();
    }
}
