/*
 * Holds one tracker record as mutable fields with getters and setters and no logic of its own. An
 * instance can be built empty and filled through setters, built from an id alone, or built from
 * every field at once. Firmware, global parameter and parameter versions each come as a current
 * and a desired value, while aiding data has only a current value; the class never compares the
 * two values of a pair. Every field but serialNumber is a reference type and may be null.
 */
package za.co.calvozo.journeyorganizer.db.gen.v2;

import java.util.Date;

public class DBTracker {

    /**
     * Null until it is set through setId or one of the constructors that take an id.
     */
    private Long id;
    private String macAddress;
    /**
     * A primitive int, so it defaults to 0 and, unlike the other fields, cannot mark a value as
     * absent.
     */
    private int serialNumber;
    private String alias;
    private Date timeLastSeen;
    private String vehicleId;
    /**
     * Current and desired values are stored side by side; nothing in this class keeps them equal
     * or ordered.
     */
    private Integer currentFirmwareVersion;
    private Integer desiredFirmwareVersion;
    private Integer currentGlobalParameterVersion;
    private Integer desiredGlobalParameterVersion;
    private Integer currentParameterVersion;
    private Integer desiredParameterVersion;
    private String modelNumber;
    /**
     * Boxed, so it has three states: true, false and null for not yet known.
     */
    private Boolean registered;
    private Integer currentAidingDataVersion;
    private Date lastSynchronised;

    /**
     * Leaves every reference field null and serialNumber at 0.
     */
    public DBTracker() {
    }

    public String getAlias() {
        return alias;
    }

    public Integer getCurrentAidingDataVersion() {
        return currentAidingDataVersion;
    }

    public Integer getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public Integer getCurrentGlobalParameterVersion() {
        return currentGlobalParameterVersion;
    }

    public Integer getCurrentParameterVersion() {
        return currentParameterVersion;
    }

    public Integer getDesiredFirmwareVersion() {
        return desiredFirmwareVersion;
    }

    public Integer getDesiredGlobalParameterVersion() {
        return desiredGlobalParameterVersion;
    }

    public Integer getDesiredParameterVersion() {
        return desiredParameterVersion;
    }

    public Long getId() {
        return id;
    }

    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public Boolean getRegistered() {
        return registered;
    }

    /**
     * Returns 0 for a tracker whose serial number was never set.
     */
    public int getSerialNumber() {
        return serialNumber;
    }

    public Date getTimeLastSeen() {
        return timeLastSeen;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCurrentAidingDataVersion(Integer currentAidingDataVersion) {
        this.currentAidingDataVersion = currentAidingDataVersion;
    }

    public void setCurrentFirmwareVersion(Integer currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public void setCurrentGlobalParameterVersion(Integer currentGlobalParameterVersion) {
        this.currentGlobalParameterVersion = currentGlobalParameterVersion;
    }

    public void setCurrentParameterVersion(Integer currentParameterVersion) {
        this.currentParameterVersion = currentParameterVersion;
    }

    public void setDesiredFirmwareVersion(Integer desiredFirmwareVersion) {
        this.desiredFirmwareVersion = desiredFirmwareVersion;
    }

    public void setDesiredGlobalParameterVersion(Integer desiredGlobalParameterVersion) {
        this.desiredGlobalParameterVersion = desiredGlobalParameterVersion;
    }

    public void setDesiredParameterVersion(Integer desiredParameterVersion) {
        this.desiredParameterVersion = desiredParameterVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    /**
     * Takes a primitive, so passing a null Integer throws NullPointerException when it is unboxed.
     */
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTimeLastSeen(Date timeLastSeen) {
        this.timeLastSeen = timeLastSeen;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Sets only the id; every other field keeps its default.
     */
    public DBTracker(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given without copying, so the Date objects are shared with the
     * caller and changing them later also changes this tracker.
     */
    public DBTracker(Long id, String macAddress, int serialNumber, String alias, Date timeLastSeen, String vehicleId, Integer currentFirmwareVersion, Integer desiredFirmwareVersion, Integer currentGlobalParameterVersion, Integer desiredGlobalParameterVersion, Integer currentParameterVersion, Integer desiredParameterVersion, String modelNumber, Boolean registered, Integer currentAidingDataVersion, Date lastSynchronised) {
        this.id = id;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.alias = alias;
        this.timeLastSeen = timeLastSeen;
        this.vehicleId = vehicleId;
        this.currentFirmwareVersion = currentFirmwareVersion;
        this.desiredFirmwareVersion = desiredFirmwareVersion;
        this.currentGlobalParameterVersion = currentGlobalParameterVersion;
        this.desiredGlobalParameterVersion = desiredGlobalParameterVersion;
        this.currentParameterVersion = currentParameterVersion;
        this.desiredParameterVersion = desiredParameterVersion;
        this.modelNumber = modelNumber;
        this.registered = registered;
        this.currentAidingDataVersion = currentAidingDataVersion;
        this.lastSynchronised = lastSynchronised;
    }

}
