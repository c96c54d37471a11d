/*
 * Self-rescheduling poll: each run posts an updateSelectedVehicle call to the main thread. Unless
 * the activity is paused, it then reposts itself 5 seconds (5000 ms) later. Once paused, the chain
 * stops until something posts it again.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Periodic update runnable.
 */
class VehiclesPollingRunnable implements Runnable {
    final VehiclesActivity activity;

    VehiclesPollingRunnable(VehiclesActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new VehiclesRefreshPostRunnable(this));

        if (!activity.paused) {
            mainHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(5));
        }
    }
}
