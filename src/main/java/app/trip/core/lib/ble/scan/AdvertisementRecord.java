/*
 * Parses raw advertisement bytes with ScanRecord.parse and copies each service UUID into a list
 * the record owns, as ParcelUuid.toString() text.
 */
package app.trip.core.lib.ble.scan;

import android.os.ParcelUuid;

import java.util.ArrayList;

import za.co.calvozo.journeyorganizer.ble.ScanRecord;

/** The service UUIDs of a raw advertisement, as strings. */
public class AdvertisementRecord {
    private final ArrayList<String> serviceUuids = new ArrayList<>();

    public static AdvertisementRecord parse(byte[] scanRecord) {
        AdvertisementRecord record = new AdvertisementRecord();
        ScanRecord parsed = ScanRecord.parse(scanRecord);
        // When parsing yields null, the record comes back with an empty list rather than null.
        if (parsed != null) {
            for (ParcelUuid uuid : parsed.getServiceUuids()) {
                record.serviceUuids.add(uuid.toString());
            }
        }
        return record;
    }

    /**
     * Returns the internal list itself, so a caller's changes show up in the record.
     */
    public ArrayList<String> getServiceUuids() {
        return serviceUuids;
    }
}
