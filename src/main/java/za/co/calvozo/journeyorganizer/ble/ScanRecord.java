/*
 * Parses raw BLE advertising bytes into service UUIDs, manufacturer data keyed by company id, and
 * a local name. parse walks the bytes as a chain of structures, each a length byte followed by a
 * type byte and data, and passes UUID-list types to addUuids, which widens 16- and 32-bit ids into
 * the Bluetooth base UUID. Everything lands in the collections of one ScanRecord, and the getters
 * return those same collections.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The parts of a BLE advertisement the app reads: service UUIDs, manufacturer data by company id,
 * and the local name, parsed from the raw advertising bytes (length, type, data structures).
 */
public class ScanRecord {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805f9b34fb");

    private final List<ParcelUuid> serviceUuids = new ArrayList<>();
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
    private String deviceName;
    private final byte[] bytes;

    /**
     * Private so that every instance comes from parse, which has already rejected null bytes;
     * toString relies on that.
     */
    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ScanRecord parse(android.bluetooth.le.ScanRecord record) {
        return record == null ? null : parse(record.getBytes());
    }

    public static ScanRecord parse(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(bytes);
        int index = 0;
        while (index < bytes.length) {
            // Masked so the length reads as 0..255 instead of a negative byte; it counts the type
            // byte plus the data.
            int length = bytes[index] & 0xFF;
            // A zero length marks trailing padding, and a structure that would run past the array
            // is dropped; either way parsing stops and returns what was read so far.
            if (length == 0 || index + 1 + length > bytes.length) {
                break;
            }
            int type = bytes[index + 1] & 0xFF;
            int start = index + 2;
            // Example: bytes 03 03 0D 18 give length 3, type 0x03, start 2 and end 4, so one
            // 16-bit UUID 0x180D is read and the next structure starts at index 4.
            int end = index + 1 + length;
            switch (type) {
                case 0x02:
                case 0x03:
                    record.addUuids(bytes, start, end, 2);
                    break;
                case 0x04:
                case 0x05:
                    record.addUuids(bytes, start, end, 4);
                    break;
                case 0x06:
                case 0x07:
                    record.addUuids(bytes, start, end, 16);
                    break;
                case 0x08:
                case 0x09:
                    // A later name structure overwrites an earlier one.
                    record.deviceName = new String(bytes, start, end - start, Charset.forName("UTF-8"));
                    break;
                case 0xFF:
                    if (end - start >= 2) {
                        // The company id is the first two data bytes, low byte first, so 34 12
                        // gives 0x1234; the rest is copied, and a repeated id replaces the earlier
                        // entry.
                        int companyId = (bytes[start] & 0xFF) | ((bytes[start + 1] & 0xFF) << 8);
                        record.manufacturerData.put(companyId, Arrays.copyOfRange(bytes, start + 2, end));
                    }
                    break;
                default:
                    break;
            }
            index = end;
        }
        return record;
    }

    /** UUIDs of 2, 4 or 16 bytes, little-endian; the short ones sit in the Bluetooth base UUID. */
    private void addUuids(byte[] data, int start, int end, int size) {
        // Leftover bytes too few to fill a whole UUID are skipped.
        for (int at = start; at + size <= end; at += size) {
            UUID uuid;
            if (size == 16) {
                long lsb = 0;
                long msb = 0;
                // Little-endian: data[at] becomes the lowest byte of lsb and data[at + 15] the
                // highest byte of msb.
                for (int k = 7; k >= 0; k--) {
                    lsb = (lsb << 8) | (data[at + k] & 0xFF);
                    msb = (msb << 8) | (data[at + 8 + k] & 0xFF);
                }
                uuid = new UUID(msb, lsb);
            } else {
                long value = 0;
                for (int k = size - 1; k >= 0; k--) {
                    value = (value << 8) | (data[at + k] & 0xFF);
                }
                // The short value goes into bits 32-63, so 0x180D becomes
                // 0000180d-0000-1000-8000-00805f9b34fb.
                uuid = new UUID(BASE_UUID.getMostSignificantBits() | (value << 32), BASE_UUID.getLeastSignificantBits());
            }
            serviceUuids.add(new ParcelUuid(uuid));
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    @Override
    public String toString() {
        return "ScanRecord{serviceUuids=" + serviceUuids + ", manufacturerData=" + manufacturerData
                + ", deviceName=" + deviceName + ", bytes=" + bytes.length + "}";
    }
}
