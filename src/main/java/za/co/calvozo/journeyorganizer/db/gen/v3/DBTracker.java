/*
 * Holds one tracker's data as plain fields, read and written through getters and setters with no
 * validation, copying or logic. Every field except serialNumber uses a reference type, so any of
 * them can be null. Three constructors build an empty object, one with only the id, or one with
 * every field.
 */
package za.co.calvozo.journeyorganizer.db.gen.v3;

import java.util.Date;

public class DBTracker {

    /**
     * Stays null until it is set through a constructor or setId.
     */
    private Long id;
    private String macAddress;
    /**
     * A primitive int, so unlike every other field it can never be null and is 0 until set.
     */
    private int serialNumber;
    private String alias;
    /**
     * Stored by reference: the Date passed in is kept as is, and the getter returns that same
     * object.
     */
    private Date timeLastSeen;
    private String vehicleId;
    /**
     * Each current value is paired with a desired value in a separate field. Nothing in this class
     * compares the two or keeps them in step.
     */
    private Integer currentFirmwareVersion;
    private Integer desiredFirmwareVersion;
    private Integer currentGlobalParameterVersion;
    private Integer desiredGlobalParameterVersion;
    private Integer currentParameterVersion;
    private Integer desiredParameterVersion;
    private String modelNumber;
    /**
     * Boxed Boolean with three states: true, false and null (not set). Unboxing getRegistered()
     * into a boolean throws NullPointerException when the value is null.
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

    /**
     * Returns the stored Date itself, so changing it through setTime also changes this tracker's
     * value.
     */
    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * May return null. Check before using it as a boolean condition.
     */
    public Boolean getRegistered() {
        return registered;
    }

    /**
     * Returns 0 on an object built with the no-argument or id-only constructor, unless
     * setSerialNumber was called.
     */
    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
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

    /**
     * Keeps the caller's Date object, so later changes to it show through getLastSynchronised.
     */
    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * Accepts null, which returns the flag to its unset state.
     */
    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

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
     * Sets only the id. serialNumber is 0 and all other fields are null.
     */
    public DBTracker(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument directly to the field of the same name, in field declaration order,
     * with no null checks or copies. Every argument except serialNumber may be null.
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
