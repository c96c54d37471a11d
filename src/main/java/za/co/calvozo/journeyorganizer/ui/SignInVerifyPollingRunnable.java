/*
 * Self-rescheduling poll loop for the sign-in verify activity: each run logs, posts a result
 * runnable to the main thread and, while the activity is not paused, posts itself again fifteen
 * seconds later.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import za.co.calvozo.journeyorganizer.utils.AppLog;

class SignInVerifyPollingRunnable implements Runnable {
    final SignInVerifyActivity activity;

    SignInVerifyPollingRunnable(SignInVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppLog.log("Polling for verify");
        // A Handler on the main looper makes both posts run on the UI thread, whichever thread
        // calls run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SignInVerifyPollResultRunnable(this));
        // The paused flag is read on each run, so one more run can still happen after pausing
        // before the chain stops.
        if (!activity.paused) {
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(15));
        }
    }

}
