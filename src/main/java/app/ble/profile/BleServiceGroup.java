/*
 * Names a group of characteristics and gives it a description; the characteristics list starts
 * empty and setCharacteristics swaps in another list reference.
 */
package app.ble.profile;

import java.util.ArrayList;

public class BleServiceGroup {

    private String name;

    private String description;

    private ArrayList<BleCharacteristic> characteristics = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCharacteristics(ArrayList<BleCharacteristic> characteristics) {
        this.characteristics = characteristics;
    }
}
