/*
 * Names a profile with a numeric code, a length and its field entries, all set through setters.
 */
package app.ble.profile;

import java.util.ArrayList;

public class BleProfile {

    private String name;

    private int code;

    private int length;

    /**
     * Starts as an empty list so a profile has entries even if setEntries is never called;
     * setEntries replaces the reference.
     */
    private ArrayList<BleField> entries = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setEntries(ArrayList<BleField> entries) {
        this.entries = entries;
    }
}
