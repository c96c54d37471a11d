/*
 * Counts a shared one-element counter down by one every 100 ms, rescheduling itself on the
 * activity's handler, and on reaching zero posts a DelayedRefreshRunnable to the main looper
 * instead of rescheduling.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

class CountdownRunnable implements Runnable {
    final GeofenceBridgeListener owner;
    final int[] counter;

    CountdownRunnable(GeofenceBridgeListener owner, int[] counter) {
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public void run() {
        int[] local = this.counter;
        local[0] = local[0] - 1;

        // Only an exact zero ends the loop, so the counter must start positive; from 3 it runs at
        // 2, 1, then 0, which triggers the refresh.
        if (counter[0] == 0) {
            // Post back to the main thread once the countdown reaches zero
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new DelayedRefreshRunnable(this));
        } else {
            owner.activity.handler.postDelayed(this, 100L);
        }
    }
}
