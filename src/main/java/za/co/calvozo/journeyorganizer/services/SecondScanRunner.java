/*
 * Delayed retry queued by ScanQueueRunner after an empty scan; it starts another scan only if the
 * manager still has no pending device when it runs.
 */
package za.co.calvozo.journeyorganizer.services;

class SecondScanRunner implements Runnable {
    final ScanQueueRunner owner;
    SecondScanRunner(ScanQueueRunner scanQueueRunner) {
        this.owner = scanQueueRunner;
    }
    @Override
    public void run() {
        //double check
        if (owner.owner.pendingDevice == null) {
            za.co.calvozo.journeyorganizer.utils.AppLog.debug("SLB secondScanQueued");
            za.co.calvozo.journeyorganizer.utils.AppLog.log("SLB secondScanQueued");
            owner.owner.startScanning(); //scan again
        }
    }
}
