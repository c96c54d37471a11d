/*
 * Holds the fields of a BLE scan filter. Only uuid and uuidMask have setters here, so the other
 * fields keep their defaults (null, or -1 for manufacturerId). equals, hashCode and toString all
 * cover the same ten fields, comparing and hashing them through ObjectUtils helpers.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.os.ParcelUuid;

import java.util.Arrays;

import za.co.calvozo.journeyorganizer.utils.ObjectUtils;

public class BluetoothLeScanFilter {
    private String deviceName;
    private String deviceAddress;
    private ParcelUuid uuid;
    private ParcelUuid uuidMask;
    private ParcelUuid serviceDataUuid;
    private byte[] serviceData;
    private byte[] serviceDataMask;
    /**
     * Defaults to -1; nothing in this class changes it.
     */
    private int manufacturerId = -1;
    private byte[] manufacturerData;
    private byte[] manufacturerDataMask;

    /**
     * Package-private; used within the ble package only.
     */
    ParcelUuid getUuid() {
        return this.uuid;
    }

    public void setUuidMask(ParcelUuid parcelUuid) {
        this.uuidMask = parcelUuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothLeScanFilter)) {
            return false;
        }
        BluetoothLeScanFilter other = (BluetoothLeScanFilter) o;
        // Any field mismatch makes the OR chain true, and the trailing ternary turns that into
        // false. It returns true only when all ten fields match.
        return !ObjectUtils.nullSafeEquals(this.deviceName, other.deviceName) || !ObjectUtils.nullSafeEquals(this.deviceAddress,
                other.deviceAddress) || this.manufacturerId != other.manufacturerId || !ObjectUtils.deepEquals
                (this.manufacturerData, other.manufacturerData) || !ObjectUtils.deepEquals(this.manufacturerDataMask,
                other.manufacturerDataMask) || !ObjectUtils.deepEquals(this.serviceDataUuid, other.serviceDataUuid)
                || !ObjectUtils.deepEquals(this.serviceData, other.serviceData) || !ObjectUtils.deepEquals
                (this.serviceDataMask, other.serviceDataMask) || !ObjectUtils.nullSafeEquals(this.uuid,
                other.uuid) || !ObjectUtils.nullSafeEquals(this.uuidMask,
                other.uuidMask) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so the two stay consistent.
        return ObjectUtils.hashAll(this.deviceName, this.deviceAddress, this.manufacturerId, this.manufacturerData,
                this.manufacturerDataMask, this.serviceDataUuid, this.serviceData, this.serviceDataMask, this.uuid,
                this.uuidMask);
    }

    @Override
    public String toString() {
        // Array fields are printed with Arrays.toString, which prints "null" for a missing array.
        return "BluetoothLeScanFilter [mDeviceName=" + this.deviceName + ", mDeviceAddress=" + this.deviceAddress + ","
                + " mUuid=" + this.uuid + ", mUuidMask=" + this.uuidMask + ", mServiceDataUuid=" + ObjectUtils
                .nullSafeToString(this.serviceDataUuid) + ", mServiceData=" + Arrays.toString(this.serviceData) + ","
                + " mServiceDataMask=" + Arrays.toString(this.serviceDataMask) + ", mManufacturerId=" + this
                .manufacturerId + ", mManufacturerData=" + Arrays.toString(this.manufacturerData) + ", " +
                "mManufacturerDataMask=" + Arrays.toString(this.manufacturerDataMask) + "]";
    }

    public void setUuid(ParcelUuid uuid) {
        this.uuid = uuid;
    }
}
