/*
 * Adapts the older BluetoothAdapter.LeScanCallback to the ScanResultData the service also receives
 * from the newer scanner. It fills in device, signal strength, a timestamp and two parsed forms of
 * the raw advertising bytes, and stops this scan through the adapter when the service accepts the
 * device.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import app.trip.core.lib.ble.scan.AdvertisementRecord;

class ScanCallbackLe implements BluetoothAdapter.LeScanCallback {
    final BlueToothService service;

    ScanCallbackLe(BlueToothService blueToothService) {
        this.service = blueToothService;
    }

    @Override // android.bluetooth.BluetoothAdapter.LeScanCallback
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecordBytes) {
        ScanResultData scanResultData = new ScanResultData();
        scanResultData.setDevice(bluetoothDevice);
        scanResultData.setRssi(rssi);
        // Elapsed realtime since boot, so the stored timestamp is in nanoseconds.
        scanResultData.setTimestamp(SystemClock.elapsedRealtimeNanos());
        scanResultData.setScanRecord(ScanRecord.parse(scanRecordBytes));
        scanResultData.setAdvertisementRecord(AdvertisementRecord.parse(scanRecordBytes));
        if (this.service.onDeviceFound(scanResultData)) {
            this.service.bluetoothAdapter.stopLeScan(this);
        }
    }
}
