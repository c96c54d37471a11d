/*
 * Starts a scan when one is wanted and none is running, reports any given results to the service's
 * listener, and stops scanning whenever this run did not start a scan.
 */
package za.co.calvozo.journeyorganizer.ble;

import java.util.ArrayList;

class ScanStartTask implements Runnable {
    final BlueToothService service;
    final boolean shouldScan;
    final ArrayList results;
    final BleDevice device;

    ScanStartTask(BlueToothService blueToothService, boolean shouldScan, ArrayList arrayList, BleDevice bleDevice) {
        this.service = blueToothService;
        this.shouldScan = shouldScan;
        this.results = arrayList;
        this.device = bleDevice;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With a scan already running, started stays false, so the stopScan below runs in that
        // case too.
        boolean started = (this.service.scanning || !this.shouldScan) ? false : true;
        if (started) {
            started = this.service.startScan();
        }
        ArrayList arrayList = this.results;
        if (arrayList != null) {
            this.service.scanListener.onScanResultUpdated(arrayList, this.device);
        }
        if (!started) {
            this.service.stopScan();
        }
    }
}
