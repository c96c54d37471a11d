/*
 * Groups a list of service groups under a profile name, description and UUID.
 */
package app.ble.profile;

import java.util.ArrayList;
import java.util.UUID;

public class BleDeviceProfile {
    private String name;
    private String description;
    private ArrayList<BleServiceGroup> groups;
    private UUID uuid;

    /**
     * Stores the given list reference as it is, so a null list stays null, unlike with the
     * no-argument constructor.
     */
    public BleDeviceProfile(String myName, String myDescription, ArrayList<BleServiceGroup> myGroups) {
        super();
        name = myName;
        description = myDescription;
        groups = myGroups;
    }

    /**
     * Starts with an empty group list and leaves the name, description and UUID null.
     */
    public BleDeviceProfile() {
        super();
        groups = new ArrayList<>();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
