/*
 * Runnable for a successful trip split that hides the activity's progress indicator and closes the
 * activity.
 */
package za.co.calvozo.journeyorganizer.ui;

class TripsSplitSuccessRunnable implements Runnable {
    final TripsDetailSplitCallback outer;

    TripsSplitSuccessRunnable(TripsDetailSplitCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.setProgressShown(false);
        outer.activity.finish();
    }
}
