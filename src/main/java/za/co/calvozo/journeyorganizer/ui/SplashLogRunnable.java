package za.co.calvozo.journeyorganizer.ui;

class SplashLogRunnable implements Runnable {
    final SplashActivity activity;

    final String message;

    SplashLogRunnable(SplashActivity activity, String s) {
        super();
        this.activity = activity;
        message = s;
    }
    /**
     * Logs the message given at construction each time it runs.
     */
    public void run() {
        i.a.b_2.a(message);
    }
}
