/*
 * Passes an updated result list and device to the service's scan listener and, when asked,
 * restarts the service's 5000 ms scan timeout.
 */
package za.co.calvozo.journeyorganizer.ble;

import java.util.ArrayList;

class ScanResultUpdater implements Runnable {
    final BlueToothService service;
    final ArrayList results;
    final BleDevice device;
    final boolean resetTimeout;

    ScanResultUpdater(BlueToothService blueToothService, ArrayList arrayList, BleDevice bleDevice, boolean resetTimeout) {
        this.service = blueToothService;
        this.results = arrayList;
        this.device = bleDevice;
        this.resetTimeout = resetTimeout;
    }

    @Override // java.lang.Runnable
    public void run() {
        timber.log.Timber.d("onScanResultUpdated");
        com.elvishew.xlog.XLog.d("onScanResultUpdated");
        this.service.scanListener.onScanResultUpdated(this.results, this.device);
        if (this.resetTimeout) {
            // Removing before posting keeps one timeout pending: updates at 0 s and 3 s, both
            // resetting, move the timeout from 5 s to 8 s.
            this.service.handler.removeCallbacks(this.service.scanTimeoutRunnable);
            this.service.handler.postDelayed(this.service.scanTimeoutRunnable, 5000L);
        }
    }
}
