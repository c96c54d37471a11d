/*
 * Main-thread task posted by each VehiclesPollingRunnable run; it calls updateSelectedVehicle
 * through the poller's activity reference.
 */
package za.co.calvozo.journeyorganizer.ui;

class VehiclesRefreshPostRunnable implements Runnable {
    final VehiclesPollingRunnable pollTask;

    VehiclesRefreshPostRunnable(VehiclesPollingRunnable pollTask) {
        this.pollTask = pollTask;
    }

    @Override public void run() {
        pollTask.activity.updateSelectedVehicle();
    }
}
