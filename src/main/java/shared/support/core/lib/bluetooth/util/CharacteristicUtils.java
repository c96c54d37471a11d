/*
 * Turns the property bit mask of a GATT characteristic into readable names. Each Property pairs a
 * platform bit with a label. hasProperty tests one bit, and describeProperties walks the enum in
 * declaration order, joining the labels of the bits that are set.
 */
package shared.support.core.lib.bluetooth.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

/** Names of the property bits of a GATT characteristic. */
public final class CharacteristicUtils {

    /**
     * Declaration order fixes the order in which describeProperties lists the names. Bits with no
     * constant here never show up.
     */
    public enum Property {
        BROADCAST(BluetoothGattCharacteristic.PROPERTY_BROADCAST, "BROADCAST"),
        READ(BluetoothGattCharacteristic.PROPERTY_READ, "READ"),
        WRITE_NO_RESPONSE(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, "WRITE NO RESPONSE"),
        WRITE(BluetoothGattCharacteristic.PROPERTY_WRITE, "WRITE"),
        NOTIFY(BluetoothGattCharacteristic.PROPERTY_NOTIFY, "NOTIFY"),
        INDICATE(BluetoothGattCharacteristic.PROPERTY_INDICATE, "INDICATE"),
        SIGNED_WRITE(BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, "SIGNED WRITE"),
        EXTENDED_PROPS(BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS, "EXTENDED PROPS");

        final int bit;
        final String label;

        Property(int bit, String label) {
            this.bit = bit;
            this.label = label;
        }
    }

    /**
     * Only static members, so no instances.
     */
    private CharacteristicUtils() {
    }

    /** The names of the set bits, comma-separated, e.g. "READ, NOTIFY". */
    public static String describeProperties(Context context, int properties) {
        // For mask 0x12 (READ 0x02 and NOTIFY 0x10) the result is "READ, NOTIFY". A mask of 0
        // gives an empty string.
        StringBuilder names = new StringBuilder();
        for (Property property : Property.values()) {
            if (hasProperty(property, properties)) {
                // The separator goes before every name but the first, so there is no leading or
                // trailing comma.
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(property.label);
            }
        }
        return names.toString();
    }

    public static boolean hasProperty(Property property, int properties) {
        // Each constant is a single bit, so a non-zero AND means that property is present.
        return (properties & property.bit) != 0;
    }
}
