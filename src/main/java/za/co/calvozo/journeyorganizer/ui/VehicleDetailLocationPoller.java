/*
 * Self-rescheduling poll: each run posts VehicleDetailPostRunnable to the main looper and, unless
 * the activity is paused, schedules itself again five seconds later.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

class VehicleDetailLocationPoller implements Runnable {

    final VehicleDetailActivity activity;

    VehicleDetailLocationPoller(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        // paused is checked on every run, so once it is true the chain stops and resumes only if
        // something posts this runnable again.
        handler.post(new VehicleDetailPostRunnable(this));
        // call in 5 seconds
        if (!activity.paused)
            handler.postDelayed(this, 5000);
    }
}
