/*
 * Holds one tracker's stored record as plain mutable fields with getters and setters, with no
 * validation or conversion. Almost every field is a wrapper or reference, so null can stand for an
 * unknown value; serialNumber is the exception as a primitive int. The full constructor assigns
 * all sixteen fields in declaration order, the one-argument constructor sets only id, and the
 * no-argument constructor leaves every field at its default.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

public class DBTracker {

    /**
     * Null until assigned, either through setId or a constructor.
     */
    private Long id;
    private String macAddress;
    /**
     * Primitive, so it can never be null; it is 0 after the two shorter constructors, and a stored
     * 0 cannot be told apart from an unset value.
     */
    private int serialNumber;
    private String alias;
    /**
     * Date fields keep the reference they are given rather than a copy, so changing a Date passed
     * in or returned also changes this object.
     */
    private Date timeLastSeen;
    private String vehicleId;
    /**
     * Current and desired versions are held as side-by-side pairs; nothing here compares them, so
     * acting on any difference is up to callers.
     */
    private Integer currentFirmwareVersion;
    private Integer desiredFirmwareVersion;
    private Integer currentGlobalParameterVersion;
    private Integer desiredGlobalParameterVersion;
    private Integer currentParameterVersion;
    private Integer desiredParameterVersion;
    private String modelNumber;
    /**
     * Three states: null is distinct from false, and unboxing a null result of getRegistered into
     * a boolean throws NullPointerException.
     */
    private Boolean registered;
    private Integer currentAidingDataVersion;
    private Date lastSynchronised;

    /**
     * Leaves every reference null and serialNumber at 0.
     */
    public DBTracker() {
    }

    public DBTracker(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, and six Integer parameters sit next to each other, so swapping two
     * of them still compiles and silently stores versions in the wrong fields.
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
        return serialNumber;
    }

    /**
     * Accepts any int, including zero and negatives; no range is checked.
     */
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
     * May return null when registration was never set.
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
     * Stores the given Date reference as is; passing null clears the value.
     */
    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
