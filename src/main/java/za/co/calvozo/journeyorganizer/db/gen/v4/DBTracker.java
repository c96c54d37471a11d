/*
 * Plain data holder for one tracker record: each field is set through a constructor or its setter
 * and read back unchanged through its getter, with no validation or derived values.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

import java.util.Date;

public class DBTracker {

    /**
     * A null id marks a record with no key yet; the id-only constructor leaves every other field
     * at its default.
     */
    private Long id;
    private String macAddress;
    /**
     * serialNumber is the only primitive field, so it can never be null and is 0 until set; every
     * other field starts as null.
     */
    private int serialNumber;
    private String alias;
    /**
     * Date fields are held by reference: getters return the stored object and setters keep the
     * caller's, so changing that Date afterwards also changes this record.
     */
    private Date timeLastSeen;
    private String vehicleId;
    /**
     * Each current/desired pair is stored independently; nothing here compares the two values or
     * keeps one in step with the other.
     */
    private Integer currentFirmwareVersion;
    private Integer desiredFirmwareVersion;
    private Integer currentGlobalParameterVersion;
    private Integer desiredGlobalParameterVersion;
    private Integer currentParameterVersion;
    private Integer desiredParameterVersion;
    private String modelNumber;
    /**
     * Boolean rather than boolean, so registered has three states: true, false, and null for
     * unset.
     */
    private Boolean registered;
    private Integer currentAidingDataVersion;
    private Date lastSynchronised;

    public DBTracker() {
    }

    public DBTracker(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the order in which the fields are declared; because serialNumber is an int,
     * passing a null Integer here throws NullPointerException on unboxing.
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getSerialNumber() {
        // Returns 0 for a record whose serial number was never set, which cannot be told apart
        // from a real serial number of 0.
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Date getTimeLastSeen() {
        return timeLastSeen;
    }

    public void setTimeLastSeen(Date timeLastSeen) {
        this.timeLastSeen = timeLastSeen;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public void setCurrentFirmwareVersion(Integer currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public Integer getDesiredFirmwareVersion() {
        return desiredFirmwareVersion;
    }

    public void setDesiredFirmwareVersion(Integer desiredFirmwareVersion) {
        this.desiredFirmwareVersion = desiredFirmwareVersion;
    }

    public Integer getCurrentGlobalParameterVersion() {
        return currentGlobalParameterVersion;
    }

    public void setCurrentGlobalParameterVersion(Integer currentGlobalParameterVersion) {
        this.currentGlobalParameterVersion = currentGlobalParameterVersion;
    }

    public Integer getDesiredGlobalParameterVersion() {
        return desiredGlobalParameterVersion;
    }

    public void setDesiredGlobalParameterVersion(Integer desiredGlobalParameterVersion) {
        this.desiredGlobalParameterVersion = desiredGlobalParameterVersion;
    }

    public Integer getCurrentParameterVersion() {
        return currentParameterVersion;
    }

    public void setCurrentParameterVersion(Integer currentParameterVersion) {
        this.currentParameterVersion = currentParameterVersion;
    }

    public Integer getDesiredParameterVersion() {
        return desiredParameterVersion;
    }

    public void setDesiredParameterVersion(Integer desiredParameterVersion) {
        this.desiredParameterVersion = desiredParameterVersion;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * May return null; assigning the result straight to a boolean unboxes it and throws
     * NullPointerException when the value is unset.
     */
    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public Integer getCurrentAidingDataVersion() {
        return currentAidingDataVersion;
    }

    public void setCurrentAidingDataVersion(Integer currentAidingDataVersion) {
        this.currentAidingDataVersion = currentAidingDataVersion;
    }

    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    /**
     * Like the other Date setter, this stores the given reference; passing null clears the value.
     */
    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
