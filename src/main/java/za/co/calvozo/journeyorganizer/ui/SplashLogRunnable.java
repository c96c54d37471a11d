/*
 * A Runnable that writes the message given at construction to the Timber debug log each time it
 * runs.
 */
package za.co.calvozo.journeyorganizer.ui;

class SplashLogRunnable implements Runnable {
    final SplashActivity activity;

    final String message;

    SplashLogRunnable(SplashActivity activity, String s) {
        super();
        this.activity = activity;
        message = s;
    }
    public void run() {
        timber.log.Timber.d(message);
    }
}
