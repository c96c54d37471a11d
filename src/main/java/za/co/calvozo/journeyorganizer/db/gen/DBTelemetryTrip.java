/*
 * Holds one row's worth of trip telemetry values as plain fields with getters and setters, and has
 * no logic of its own. Every field is a boxed type or an object reference, so null can stand for a
 * missing value. Nothing checks ranges or relations between fields.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

/**
 * Entity mapped to table "DBTELEMETRY_TRIP".
 * A telemetry point of a trip downloaded from the server; dbTripId links it to the local DBTrip.
 */
public class DBTelemetryTrip {

    /**
     * id stays null after the no-argument constructor; it is the only field the one-argument
     * constructor sets.
     */
    private Long id;
    private Integer telemetryDataId;
    private Double latitude;
    private Double longitude;
    private Date date;
    private Integer altitude;
    private Integer pacc;
    /**
     * pdop and speed are Integer here, while DBTelemetryData declares fields with the same names
     * as Double. Values moved between the two classes therefore need an explicit conversion.
     */
    private Integer pdop;
    private Integer heading;
    private Integer speed;
    private Integer voltage;
    private Integer logReason;
    private Integer trackerId;
    private Integer tripStartEpoch;
    /**
     * tripId is a String while dbTripId is a Long. They are separate fields, and nothing in this
     * class keeps them consistent with each other.
     */
    private String tripId;
    private Long dbTripId;

    /**
     * Leaves every field null, so the object is filled through the setters.
     */
    public DBTelemetryTrip() {
    }

    public DBTelemetryTrip(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order and stores each reference as given, without copying
     * the Date or checking any value.
     */
    public DBTelemetryTrip(Long id, Integer telemetryDataId, Double latitude, Double longitude, Date date, Integer altitude, Integer pacc, Integer pdop, Integer heading, Integer speed, Integer voltage, Integer logReason, Integer trackerId, Integer tripStartEpoch, String tripId, Long dbTripId) {
        this.id = id;
        this.telemetryDataId = telemetryDataId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.altitude = altitude;
        this.pacc = pacc;
        this.pdop = pdop;
        this.heading = heading;
        this.speed = speed;
        this.voltage = voltage;
        this.logReason = logReason;
        this.trackerId = trackerId;
        this.tripStartEpoch = tripStartEpoch;
        this.tripId = tripId;
        this.dbTripId = dbTripId;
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

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getDate() {
        return date;
    }

    /**
     * The Date is kept by reference, so later changes to the passed object show through this
     * entity too.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public Integer getPacc() {
        return pacc;
    }

    public void setPacc(Integer pacc) {
        this.pacc = pacc;
    }

    public Integer getPdop() {
        return pdop;
    }

    public void setPdop(Integer pdop) {
        this.pdop = pdop;
    }

    public Integer getHeading() {
        return heading;
    }

    public void setHeading(Integer heading) {
        this.heading = heading;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getVoltage() {
        return voltage;
    }

    public void setVoltage(Integer voltage) {
        this.voltage = voltage;
    }

    public Integer getLogReason() {
        return logReason;
    }

    public void setLogReason(Integer logReason) {
        this.logReason = logReason;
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

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public Long getDbTripId() {
        return dbTripId;
    }

    public void setDbTripId(Long dbTripId) {
        this.dbTripId = dbTripId;
    }

}
