/*
 * Describes one field by its offset, label and format string; offset defaults to 0 until set.
 */
package app.ble.profile;

public class BleField {

    private int offset;

    private String label;

    private String format;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
