/*
 * Wraps a list of profiles; getProfiles returns the list itself, so callers add to it directly.
 */
package app.ble.profile;

import java.util.ArrayList;

public class BleProfileList {

    private ArrayList<BleProfile> profiles = new ArrayList<>();

    public ArrayList<BleProfile> getProfiles() {
        return profiles;
    }
}
