/*
 * Runs when the scanning timeout fires on the manager's handler and stops the scan through
 * onScanningStopped, first logging whether it runs on the main thread.
 */
package za.co.calvozo.journeyorganizer.services;

import android.os.Looper;

class ScanTimeoutRunner implements Runnable {
    final TrackerConnectionManager scanner;

    ScanTimeoutRunner(TrackerConnectionManager scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                "handler timeout on scanning UI=" +
                        (Looper.getMainLooper().getThread() == Thread.currentThread())
        );
        scanner.onScanningStopped();
    }
}
