/*
 * Holds one record of numeric settings, a version number and three timestamps as plain fields with
 * getters, setters and two constructors, and does no checking or conversion itself.
 * DBParameterDataDao copies each field to and from one column of the DBPARAMETER_DATA table. It
 * reads every field through a getter when writing a row, and fills the fields through the full
 * constructor or through the setters when reading one. The twelve settings are Integer, so null
 * stands for an absent value and is stored as SQL NULL, while version is a primitive int that can
 * never be null. The Date fields pass through the table as epoch milliseconds.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

public class DBParameterData {

    /**
     * The twelve Integer settings from here down follow one order, used for the full constructor's
     * arguments and for column ordinals 0 to 11 in the DAO; a null in any of them is written as
     * SQL NULL, not as zero.
     */
    private Integer tripHeadingDeltaDegrees;
    private Integer tripSpeedDeltaCms;
    private Integer tripDistanceDeltaMeters;
    private Integer tripTimeDeltaSeconds;
    private Integer tripStartSpeedThreshold;
    private Integer tripStartDistanceThreshold;
    private Integer tripEndNoFixTimeout;
    private Integer aidingDataDownloadThreshold;
    private Integer usbControlMode;
    private Integer usbLimitSelect;
    private Integer bleUploadTelemetryBatchSize;
    private Integer accInterruptThreshold;
    /**
     * Primitive, so it is 0 unless set; the DAO always binds it into a NOT NULL UNIQUE column, so
     * two stored records with the same value, including two both left at 0, cannot coexist in the
     * table.
     */
    private int version;
    /**
     * These three dates are persisted as their getTime() milliseconds and rebuilt on read as new
     * Date objects from that number; null stays null in both directions.
     */
    private Date lastUpdatedAt;
    private Date lastCreatedAt;
    private Date lastSynchronised;

    /**
     * Leaves every Integer and Date field null and version at 0, the state the DAO's setter-based
     * readEntity starts from when it fills an existing instance.
     */
    public DBParameterData() {
    }

    public Integer getAccInterruptThreshold() {
        return accInterruptThreshold;
    }

    public Integer getAidingDataDownloadThreshold() {
        return aidingDataDownloadThreshold;
    }

    public Integer getBleUploadTelemetryBatchSize() {
        return bleUploadTelemetryBatchSize;
    }

    public Date getLastCreatedAt() {
        return lastCreatedAt;
    }

    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Integer getTripDistanceDeltaMeters() {
        return tripDistanceDeltaMeters;
    }

    public Integer getTripEndNoFixTimeout() {
        return tripEndNoFixTimeout;
    }

    public Integer getTripHeadingDeltaDegrees() {
        return tripHeadingDeltaDegrees;
    }

    public Integer getTripSpeedDeltaCms() {
        return tripSpeedDeltaCms;
    }

    public Integer getTripStartDistanceThreshold() {
        return tripStartDistanceThreshold;
    }

    public Integer getTripStartSpeedThreshold() {
        return tripStartSpeedThreshold;
    }

    public Integer getTripTimeDeltaSeconds() {
        return tripTimeDeltaSeconds;
    }

    public Integer getUsbControlMode() {
        return usbControlMode;
    }

    public Integer getUsbLimitSelect() {
        return usbLimitSelect;
    }

    /**
     * Returns int rather than Integer, so neither callers nor the DAO need a null check for this
     * value.
     */
    public int getVersion() {
        return version;
    }

    public void setAccInterruptThreshold(Integer accInterruptThreshold) {
        this.accInterruptThreshold = accInterruptThreshold;
    }

    public void setAidingDataDownloadThreshold(Integer aidingDataDownloadThreshold) {
        this.aidingDataDownloadThreshold = aidingDataDownloadThreshold;
    }

    public void setBleUploadTelemetryBatchSize(Integer bleUploadTelemetryBatchSize) {
        this.bleUploadTelemetryBatchSize = bleUploadTelemetryBatchSize;
    }

    public void setLastCreatedAt(Date lastCreatedAt) {
        this.lastCreatedAt = lastCreatedAt;
    }

    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setTripDistanceDeltaMeters(Integer tripDistanceDeltaMeters) {
        this.tripDistanceDeltaMeters = tripDistanceDeltaMeters;
    }

    public void setTripEndNoFixTimeout(Integer tripEndNoFixTimeout) {
        this.tripEndNoFixTimeout = tripEndNoFixTimeout;
    }

    public void setTripHeadingDeltaDegrees(Integer tripHeadingDeltaDegrees) {
        this.tripHeadingDeltaDegrees = tripHeadingDeltaDegrees;
    }

    public void setTripSpeedDeltaCms(Integer tripSpeedDeltaCms) {
        this.tripSpeedDeltaCms = tripSpeedDeltaCms;
    }

    public void setTripStartDistanceThreshold(Integer tripStartDistanceThreshold) {
        this.tripStartDistanceThreshold = tripStartDistanceThreshold;
    }

    public void setTripStartSpeedThreshold(Integer tripStartSpeedThreshold) {
        this.tripStartSpeedThreshold = tripStartSpeedThreshold;
    }

    public void setTripTimeDeltaSeconds(Integer tripTimeDeltaSeconds) {
        this.tripTimeDeltaSeconds = tripTimeDeltaSeconds;
    }

    public void setUsbControlMode(Integer usbControlMode) {
        this.usbControlMode = usbControlMode;
    }

    public void setUsbLimitSelect(Integer usbLimitSelect) {
        this.usbLimitSelect = usbLimitSelect;
    }

    /**
     * Accepts any int; uniqueness across stored rows is enforced by the table's UNIQUE constraint
     * when the DAO writes the record, not by this setter.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Takes all sixteen values in column order, matching the DAO's constructor-based readEntity,
     * which passes null for every NULL column except version; the adjacent Integer arguments share
     * a type, so a swapped pair compiles silently and must be kept aligned with the Properties
     * ordinals.
     */
    public DBParameterData(Integer tripHeadingDeltaDegrees, Integer tripSpeedDeltaCms, Integer tripDistanceDeltaMeters, Integer tripTimeDeltaSeconds, Integer tripStartSpeedThreshold,
                           Integer tripStartDistanceThreshold, Integer tripEndNoFixTimeout, Integer aidingDataDownloadThreshold, Integer usbControlMode, Integer usbLimitSelect,
                           Integer bleUploadTelemetryBatchSize, Integer accInterruptThreshold, int version, Date lastUpdatedAt, Date lastCreatedAt, Date lastSynchronised) {
        this.tripHeadingDeltaDegrees = tripHeadingDeltaDegrees;
        this.tripSpeedDeltaCms = tripSpeedDeltaCms;
        this.tripDistanceDeltaMeters = tripDistanceDeltaMeters;
        this.tripTimeDeltaSeconds = tripTimeDeltaSeconds;
        this.tripStartSpeedThreshold = tripStartSpeedThreshold;
        this.tripStartDistanceThreshold = tripStartDistanceThreshold;
        this.tripEndNoFixTimeout = tripEndNoFixTimeout;
        this.aidingDataDownloadThreshold = aidingDataDownloadThreshold;
        this.usbControlMode = usbControlMode;
        this.usbLimitSelect = usbLimitSelect;
        this.bleUploadTelemetryBatchSize = bleUploadTelemetryBatchSize;
        this.accInterruptThreshold = accInterruptThreshold;
        this.version = version;
        this.lastUpdatedAt = lastUpdatedAt;
        this.lastCreatedAt = lastCreatedAt;
        this.lastSynchronised = lastSynchronised;
    }

}
