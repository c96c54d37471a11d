package za.co.calvozo.journeyorganizer.ui;

/**
 * Posted to the main thread by SignInVerifyPollingRunnable once per poll.
 */
class SignInVerifyPollResultRunnable implements Runnable {
    final SignInVerifyPollingRunnable poller;

    SignInVerifyPollResultRunnable(SignInVerifyPollingRunnable poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        // only reads the state; the value is not used
        boolean paused = poller.activity.paused;
    }
}
