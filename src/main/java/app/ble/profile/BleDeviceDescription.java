/*
 * Mutable description of a device: its name, model, address, UUID and list of services, filled
 * through setters. Only the address, UUID and service list can be read back. The services list
 * starts null, so it must be set before callers iterate over what getServices returns.
 */
package app.ble.profile;

import java.util.ArrayList;
import java.util.UUID;

public class BleDeviceDescription {

    private String name;

    private String model;

    private String address;

    private UUID uuid;

    private ArrayList<BleService> services;

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<BleService> getServices() {
        return services;
    }

    public String getAddress() {
        return address;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setServices(ArrayList<BleService> services) {
        this.services = services;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
