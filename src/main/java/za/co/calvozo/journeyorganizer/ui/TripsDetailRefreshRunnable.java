/*
 * Main-thread step of TripsDetailPollRunnable: reloads the trip map by calling getTripMap with
 * false.
 */
package za.co.calvozo.journeyorganizer.ui;

/**
 * not an anonymous class
 */
class TripsDetailRefreshRunnable implements Runnable {
   final TripsDetailPollRunnable poller;

   TripsDetailRefreshRunnable(TripsDetailPollRunnable poller) {
      this.poller = poller;
   }

   @Override
   public void run() {
      poller.activity.getTripMap(false);
   }
}
