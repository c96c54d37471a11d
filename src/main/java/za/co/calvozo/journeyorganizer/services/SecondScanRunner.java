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
            logging.debug.Logger.debug("SLB secondScanQueued");
            logging.remote.core.Logger.log("SLB secondScanQueued");
            owner.owner.startScanning(); //scan again
        }
    }
}
