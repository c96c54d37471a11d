/*
 * Holds one telemetry row as a plain mutable bean with one field per reading. Every field is a
 * boxed type, so a missing value can stay null. The full constructor takes its values in a fixed
 * order, and the getters and setters only store and return them, with no checks on range or units.
 * Rows of the DBTELEMETRY_DATA table can also be queried, inserted, updated and deleted by URI
 * through DBTelemetryDataContentProvider, which works on the table with ContentValues and never
 * builds these objects.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

/**
 * Entity mapped to table "DBTELEMETRY_DATA".
 * One telemetry record read from a tracker and queued for upload. trackerId is the tracker's
 * serial number; batchId stays null until the row is assigned to an upload batch.
 */
public class DBTelemetryData {

    private Long id;
    private Integer telemetryDataId;
    private Double latitude;
    private Double longitude;
    private Date date;
    /**
     * elevation is the only Float; the other fractional readings (latitude, longitude, pdop and
     * speed) are Double.
     */
    private Float elevation;
    private Integer accuracy;
    private Double pdop;
    private Integer heading;
    private Double speed;
    private Integer voltage;
    private Integer status;
    /**
     * Being an Integer, it can hold a serial only up to Integer.MAX_VALUE.
     */
    private Integer trackerId;
    private Integer tripStartEpoch;
    private Integer vehicleIndex;
    private Integer odo;
    /**
     * It is a Long rather than an Integer, the same type as the DBTelemetryBatch id.
     */
    private Long batchId;

    public DBTelemetryData() {
    }

    /**
     * Leaves every field except id null, including batchId.
     */
    public DBTelemetryData(Long id) {
        this.id = id;
    }

    /**
     * Takes seventeen arguments in the order of the fields above. Because every type is boxed, any
     * argument may be null, and two arguments of the same type, such as latitude and longitude,
     * can be swapped without a compiler error.
     */
    public DBTelemetryData(Long id, Integer telemetryDataId, Double latitude, Double longitude, Date date, Float elevation, Integer accuracy, Double pdop, Integer heading, Double speed, Integer voltage, Integer status, Integer trackerId, Integer tripStartEpoch, Integer vehicleIndex, Integer odo, Long batchId) {
        this.id = id;
        this.telemetryDataId = telemetryDataId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.elevation = elevation;
        this.accuracy = accuracy;
        this.pdop = pdop;
        this.heading = heading;
        this.speed = speed;
        this.voltage = voltage;
        this.status = status;
        this.trackerId = trackerId;
        this.tripStartEpoch = tripStartEpoch;
        this.vehicleIndex = vehicleIndex;
        this.odo = odo;
        this.batchId = batchId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTelemetryDataId() {
        return telemetryDataId;
    }

    public void setTelemetryDataId(Integer telemetryDataId) {
        this.telemetryDataId = telemetryDataId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Float getElevation() {
        return elevation;
    }

    public void setElevation(Float elevation) {
        this.elevation = elevation;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Double getPdop() {
        return pdop;
    }

    public void setPdop(Double pdop) {
        this.pdop = pdop;
    }

    public Integer getHeading() {
        return heading;
    }

    public void setHeading(Integer heading) {
        this.heading = heading;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Integer getVoltage() {
        return voltage;
    }

    public void setVoltage(Integer voltage) {
        this.voltage = voltage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(Integer trackerId) {
        this.trackerId = trackerId;
    }

    public Integer getTripStartEpoch() {
        return tripStartEpoch;
    }

    public void setTripStartEpoch(Integer tripStartEpoch) {
        this.tripStartEpoch = tripStartEpoch;
    }

    public Integer getVehicleIndex() {
        return vehicleIndex;
    }

    public void setVehicleIndex(Integer vehicleIndex) {
        this.vehicleIndex = vehicleIndex;
    }

    public Integer getOdo() {
        return odo;
    }

    public void setOdo(Integer odo) {
        this.odo = odo;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

}
