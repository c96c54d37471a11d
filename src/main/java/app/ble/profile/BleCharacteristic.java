/*
 * Mutable holder for one characteristic's name, value text and UUID, filled through setters; each
 * stays null until set.
 */
package app.ble.profile;

import java.util.UUID;

public class BleCharacteristic {

    private String name;

    private String value;

    private UUID uuid;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
