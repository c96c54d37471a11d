/*
 * Sleeps fifteen seconds on its own thread, then calls the job handler's error path if the
 * client's timedOut flag is still set.
 */
package za.co.calvozo.journeyorganizer.services;

import java.util.concurrent.TimeUnit;

class TimeoutWatcher implements Runnable {
    final MapWebViewClient owner;

    TimeoutWatcher(MapWebViewClient owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        StringBuilder builder;
        try {
            Thread.sleep(TimeUnit.SECONDS.toMillis(15));
        } catch (InterruptedException e) {
            // An interrupted wait counts as a timeout: the flag is forced true so the check in
            // finally reports an error.
            owner.timedOut = true;
            e.printStackTrace();
        } finally {

            //the page has not finished loading within the wait
            if (owner.timedOut) {
                builder = new StringBuilder();
                za.co.calvozo.journeyorganizer.utils.AppLog.log(
                        builder.append(org.joda.time.DateTime.now()).append(" MapImageService timeout").toString());
                owner.owner.handleError();
            }
        }
    }
}
