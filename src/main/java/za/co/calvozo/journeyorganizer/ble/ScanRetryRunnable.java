/*
 * Posted by BleScanCallback after a scan failure; running it asks the owning service to retry the
 * scan.
 */
package za.co.calvozo.journeyorganizer.ble;

class ScanRetryRunnable implements Runnable {
    final BleScanCallback callback;

    ScanRetryRunnable(BleScanCallback bleScanCallback) {
        this.callback = bleScanCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.service.retryScan();
    }
}
