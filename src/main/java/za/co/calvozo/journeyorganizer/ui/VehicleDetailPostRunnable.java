/*
 * Main-thread step of the location poll: it calls updateTrackerStatus on the activity held by the
 * VehicleDetailLocationPoller.
 */
package za.co.calvozo.journeyorganizer.ui;

class VehicleDetailPostRunnable implements Runnable {

    final VehicleDetailLocationPoller holder;

    VehicleDetailPostRunnable(VehicleDetailLocationPoller holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.updateTrackerStatus();
    }
}
