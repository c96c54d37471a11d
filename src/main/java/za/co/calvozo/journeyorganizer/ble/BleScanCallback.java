/*
 * Receives batch and single results from the platform BLE scanner, converts each to ScanResultData
 * and offers it to the service, stopping the scan once the service accepts a device. Any scan
 * failure other than code 1 posts a retry back to the service.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BleScanCallback extends ScanCallback {
    final BlueToothService service;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds this
     * callback; retries run there, not inside the failure callback.
     */
    final Handler handler = new Handler();

    BleScanCallback(BlueToothService blueToothService) {
        this.service = blueToothService;
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onBatchScanResults(List<ScanResult> list) {
        timber.log.Timber.d("onBatchScanResults: " + list);
        com.elvishew.xlog.XLog.d("onBatchScanResults: " + list);
        for (ScanResult scanResult : list) {
            scanResult.getDevice();
            // The first result the service accepts stops the scan, and the rest of this batch is
            // never offered.
            if (this.service.onDeviceFound(ScanResultData.fromScanResult(scanResult))) {
                this.service.bluetoothAdapter.getBluetoothLeScanner().stopScan(this);
                return;
            }
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onScanFailed(int errorCode) {
        timber.log.Timber.d("onScanFailed: " + errorCode);
        com.elvishew.xlog.XLog.d("onScanFailed: " + errorCode);
        // 1 = SCAN_FAILED_ALREADY_STARTED; any other failure retries the scan
        if (errorCode != 1) {
            this.handler.post(new ScanRetryRunnable(this));
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onScanResult(int callbackType, ScanResult scanResult) {
        scanResult.getDevice();
        timber.log.Timber.d("onScanResult: " + scanResult);
        com.elvishew.xlog.XLog.d("onScanResult: " + scanResult);
        if (this.service.onDeviceFound(ScanResultData.fromScanResult(scanResult))) {
            this.service.bluetoothAdapter.getBluetoothLeScanner().stopScan(this);
        }
    }
}
