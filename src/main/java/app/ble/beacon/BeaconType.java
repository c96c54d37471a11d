/*
 * Enumerates beacon formats, pairing each constant with a string resource for its label and a
 * mipmap resource for its icon. Every constant shares the same icon resource, so only the label
 * tells them apart. The class also holds fixed byte sequences and a hex digit table as static
 * constants.
 */
package app.ble.beacon;

import za.co.calvozo.journeyorganizer.R;

/**
 * Enumeration of supported Beacon formats
 */

public enum BeaconType {

    UNSPECIFIED(R.string.unspecified, R.mipmap.ic_jo_icon),

    I_BEACON (R.string.ibeacon, R.mipmap.ic_jo_icon),

    BLUE_GECKO(R.string.blue_gecko, R.mipmap.ic_jo_icon),

    ALT_BEACON(R.string.alt_beacon, R.mipmap.ic_jo_icon),

    EDDYSTONE(R.string.eddystone, R.mipmap.ic_jo_icon);


    /**
     * Package-private static constants: final fixes each array reference, but not the array's
     * elements.
     */
    static final byte[] bytePatternA = {(byte) 0xFE, (byte) 0xED, (byte) 0xAB, (byte) 0xBA, (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF,
            (byte) 0xFE, (byte) 0xED, (byte) 0xAB, (byte) 0xBA, (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF};

    static final byte[] bytePatternB = {(byte) 0x51, (byte) 0x1A, (byte) 0xB5, (byte) 0x00,
            (byte) 0x51, (byte) 0x1A, (byte) 0xB5, (byte) 0x00,
            (byte) 0x51, (byte) 0x1A, (byte) 0xB5, (byte) 0x00,
            (byte) 0x51, (byte) 0x1A, (byte) 0xB5, (byte) 0x00};

    static final byte[] bytePatternC = {(byte) 0x02, (byte) 0x01};

    static final byte[] bytePatternD = {(byte) 0x1A, (byte) 0xFF, (byte) 0x4C, (byte) 0x00,
            (byte) 0x02, (byte) 0x15};

    static final byte[] bytePatternE = {(byte) 0x1B, (byte)0xFF};

    static final byte[] bytePatternF = {(byte) 0xBE, (byte)0xAC};

    /**
     * Resource ids given per constant by the constructor and set only once, there.
     */
    private int labelRes;
    private int iconRes;

    BeaconType(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * Lookup table from a 4-bit value to its uppercase hex digit; for example, index 10 gives 'A'
     * and index 15 gives 'F'.
     */
    protected final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

}
