/*
 * Wraps one Android ScanResult in a plain object holding the device, RSSI, parsed scan record,
 * timestamp in nanoseconds and advertised service UUIDs. fromScanResult builds one from a platform
 * result, and the setters let callers build or adjust one by hand. describe produces a short label
 * from the advertised name, or from the device address when there is no name.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import app.trip.core.lib.ble.scan.AdvertisementRecord;
import za.co.calvozo.journeyorganizer.utils.ObjectUtils;

public class ScanResultData {
    private BluetoothDevice device;
    private ScanRecord scanRecord;
    private int rssi;
    private long timestampNanos;
    /**
     * Filled only through setAdvertisementRecord; stays null when the platform result had no scan
     * record.
     */
    private ArrayList<String> serviceUuids;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ScanResultData fromScanResult(Object object) {
        if (object == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalStateException("Current OS is not lollipop or higher.");
        }
        ScanResultData scanResultData = new ScanResultData();
        ScanResult scanResult = (ScanResult) object;
        scanResultData.device = scanResult.getDevice();
        scanResultData.rssi = scanResult.getRssi();
        scanResultData.scanRecord = ScanRecord.parse(scanResult.getScanRecord());
        // The advertisement record is parsed only when the platform record is present, from its
        // raw bytes.
        if (scanResult.getScanRecord() != null) {
            scanResultData.setAdvertisementRecord(AdvertisementRecord.parse(scanResult.getScanRecord().getBytes()));
        }
        scanResultData.timestampNanos = scanResult.getTimestampNanos();
        return scanResultData;
    }

    /**
     * Returns the received signal strength.
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the advertisement record as {@link ScanRecord}.
     */

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    /**
     * Returns the timestamp of when the scan record was observed.
     */

    public long getTimestamp() {
        return timestampNanos;
    }

    /**
     * Returns a string representation of an scan result.
     */

    @Override
    public String toString() {
        return "ScanResult{" + "device=" + device + ", scanRecord=" + ObjectUtils
                .nullSafeToString(scanRecord) + ", rssi=" + rssi + ", timestampNanos=" + timestampNanos + '}';
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public void setTimestamp(long timestampNanos) {
        this.timestampNanos = timestampNanos;
    }

    public String describe(boolean forDisplay) {
        // Requires a non-null scan record. Example: the name "Tracker" returns " Tracker" with a
        // leading space. A null or empty name returns the device address instead.
        String deviceName = this.getScanRecord().getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            return " " + deviceName;
        }
        return this.getDevice().getAddress();
    }

    public void setAdvertisementRecord(AdvertisementRecord advertisementRecord) {
        // Keeps only the service UUIDs from the record and replaces any earlier list.
        this.serviceUuids = advertisementRecord.getServiceUuids();
    }
}
