/*
 * Holds one record of fourteen values as a plain data object that Gson maps to and from JSON. The
 * values are two Double coordinates, a Joda DateTime and eleven Integer readings, each bound to
 * the JSON key in its @SerializedName annotation. Every field is boxed and starts at null, so a
 * key missing from the input stays null rather than becoming 0. Values go in through chaining
 * methods that return this or through bean setters, and come out through getters, with no checks
 * or conversion in between. equals, hashCode and toString walk the same fields in the same order,
 * so a new field must be added to all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

public class Telemetry {
  
  /**
   * The annotation's string is the exact JSON key Gson reads and writes, so renaming the Java
   * field is harmless but changing the string changes the wire format.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Equality on this field follows Joda's DateTime.equals, which compares the instant and the
   * chronology including the time zone, so the same moment held in two zones makes two records
   * unequal.
   */
  @SerializedName("date")
  private DateTime date = null;

  /**
   * Integer rather than int keeps null apart from 0; unboxing a getter result into int throws
   * NullPointerException when the value was never set.
   */
  @SerializedName("altitude")
  private Integer altitude = null;

  @SerializedName("pacc")
  private Integer pacc = null;

  @SerializedName("pdop")
  private Integer pdop = null;

  @SerializedName("heading")
  private Integer heading = null;

  @SerializedName("speed")
  private Integer speed = null;

  @SerializedName("voltage")
  private Integer voltage = null;

  @SerializedName("distance")
  private Integer distance = null;

  @SerializedName("logReason")
  private Integer logReason = null;

  @SerializedName("trackerTelemetryId")
  private Integer trackerTelemetryId = null;

  @SerializedName("tripStartEpoch")
  private Integer tripStartEpoch = null;

  @SerializedName("vehicleIndex")
  private Integer vehicleIndex = null;

  /**
   * Chaining form: assigns and returns this, so new Telemetry().latitude(1.5).longitude(2.5)
   * builds a record in one expression with the same effect as the setters.
   */
  public Telemetry latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Telemetry longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public Telemetry date(DateTime date) {
    this.date = date;
    return this;
  }

  public DateTime getDate() {
    return date;
  }

  public void setDate(DateTime date) {
    this.date = date;
  }

  public Telemetry altitude(Integer altitude) {
    this.altitude = altitude;
    return this;
  }

  public Integer getAltitude() {
    return altitude;
  }

  public void setAltitude(Integer altitude) {
    this.altitude = altitude;
  }

  public Telemetry pacc(Integer pacc) {
    this.pacc = pacc;
    return this;
  }

  public Integer getPacc() {
    return pacc;
  }

  public void setPacc(Integer pacc) {
    this.pacc = pacc;
  }

  public Telemetry pdop(Integer pdop) {
    this.pdop = pdop;
    return this;
  }

  public Integer getPdop() {
    return pdop;
  }

  public void setPdop(Integer pdop) {
    this.pdop = pdop;
  }

  public Telemetry heading(Integer heading) {
    this.heading = heading;
    return this;
  }

  public Integer getHeading() {
    return heading;
  }

  public void setHeading(Integer heading) {
    this.heading = heading;
  }

  public Telemetry speed(Integer speed) {
    this.speed = speed;
    return this;
  }

  public Integer getSpeed() {
    return speed;
  }

  public void setSpeed(Integer speed) {
    this.speed = speed;
  }

  public Telemetry voltage(Integer voltage) {
    this.voltage = voltage;
    return this;
  }

  public Integer getVoltage() {
    return voltage;
  }

  public void setVoltage(Integer voltage) {
    this.voltage = voltage;
  }

  public Telemetry distance(Integer distance) {
    this.distance = distance;
    return this;
  }

  public Integer getDistance() {
    return distance;
  }

  public void setDistance(Integer distance) {
    this.distance = distance;
  }

  public Telemetry logReason(Integer logReason) {
    this.logReason = logReason;
    return this;
  }

  public Integer getLogReason() {
    return logReason;
  }

  public void setLogReason(Integer logReason) {
    this.logReason = logReason;
  }

  public Telemetry trackerTelemetryId(Integer trackerTelemetryId) {
    this.trackerTelemetryId = trackerTelemetryId;
    return this;
  }

  public Integer getTrackerTelemetryId() {
    return trackerTelemetryId;
  }

  public void setTrackerTelemetryId(Integer trackerTelemetryId) {
    this.trackerTelemetryId = trackerTelemetryId;
  }

  public Telemetry tripStartEpoch(Integer tripStartEpoch) {
    this.tripStartEpoch = tripStartEpoch;
    return this;
  }

  public Integer getTripStartEpoch() {
    return tripStartEpoch;
  }

  public void setTripStartEpoch(Integer tripStartEpoch) {
    this.tripStartEpoch = tripStartEpoch;
  }

  public Telemetry vehicleIndex(Integer vehicleIndex) {
    this.vehicleIndex = vehicleIndex;
    return this;
  }

  public Integer getVehicleIndex() {
    return vehicleIndex;
  }

  public void setVehicleIndex(Integer vehicleIndex) {
    this.vehicleIndex = vehicleIndex;
  }

  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain Telemetry, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Telemetry telemetry = (Telemetry) o;
    // Objects.equals treats two nulls as equal, so two blank records are equal; for the Double
    // coordinates it uses Double.equals, under which NaN equals NaN but 0.0 and -0.0 differ.
    return Objects.equals(this.latitude, telemetry.latitude) &&
        Objects.equals(this.longitude, telemetry.longitude) &&
        Objects.equals(this.date, telemetry.date) &&
        Objects.equals(this.altitude, telemetry.altitude) &&
        Objects.equals(this.pacc, telemetry.pacc) &&
        Objects.equals(this.pdop, telemetry.pdop) &&
        Objects.equals(this.heading, telemetry.heading) &&
        Objects.equals(this.speed, telemetry.speed) &&
        Objects.equals(this.voltage, telemetry.voltage) &&
        Objects.equals(this.distance, telemetry.distance) &&
        Objects.equals(this.logReason, telemetry.logReason) &&
        Objects.equals(this.trackerTelemetryId, telemetry.trackerTelemetryId) &&
        Objects.equals(this.tripStartEpoch, telemetry.tripStartEpoch) &&
        Objects.equals(this.vehicleIndex, telemetry.vehicleIndex);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal records hash alike; a record used as a
    // HashMap key must not be changed while stored, since any setter alters the hash.
    return Objects.hash(latitude, longitude, date, altitude, pacc, pdop, heading, speed, voltage, distance, logReason, trackerTelemetryId, tripStartEpoch, vehicleIndex);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line debug form, e.g. a record with only latitude 1.5 prints latitude: 1.5
    // and null for the other thirteen fields, each on its own four-space-indented line.
    sb.append("class Telemetry {\n");
    
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
    sb.append("    pacc: ").append(toIndentedString(pacc)).append("\n");
    sb.append("    pdop: ").append(toIndentedString(pdop)).append("\n");
    sb.append("    heading: ").append(toIndentedString(heading)).append("\n");
    sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
    sb.append("    voltage: ").append(toIndentedString(voltage)).append("\n");
    sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
    sb.append("    logReason: ").append(toIndentedString(logReason)).append("\n");
    sb.append("    trackerTelemetryId: ").append(toIndentedString(trackerTelemetryId)).append("\n");
    sb.append("    tripStartEpoch: ").append(toIndentedString(tripStartEpoch)).append("\n");
    sb.append("    vehicleIndex: ").append(toIndentedString(vehicleIndex)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * Renders null as the text null and puts four spaces after every line break in a value's own
   * toString, so a nested value printing a\nb lines up beneath its field name.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
