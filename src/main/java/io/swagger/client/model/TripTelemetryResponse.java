/*
 * Holds one telemetry point of a trip, which Gson maps to and from JSON through the key in each
 * @SerializedName. The key "TripId" is capitalized, unlike the tripId field. Each field can be set
 * by Gson, by a void setter, or by a chaining method that assigns the field and returns this.
 * equals, hashCode and toString all cover the thirteen fields in declared order, so they must
 * change together when a field is added or removed.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

public class TripTelemetryResponse {
  /**
   * This is a boxed Double so that an absent key stays null. Double.equals compares bit patterns,
   * so two NaN values count as equal while 0.0 and -0.0 do not.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Joda DateTime equality also checks the time zone. The same instant read with two different
   * offsets makes equals return false.
   */
  @SerializedName("date")
  private DateTime date = null;

  /**
   * Every whole-number field in this class is a boxed Integer that starts as null. Unboxing one
   * into an int while it is still null throws NullPointerException.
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

  @SerializedName("logReason")
  private Integer logReason = null;

  @SerializedName("trackerTelemetryId")
  private Integer trackerTelemetryId = null;

  @SerializedName("tripStartEpoch")
  private Integer tripStartEpoch = null;

  @SerializedName("TripId")
  private String tripId = null;

  /**
   * Renders a value for toString. Null becomes the word null, and each newline is followed by four
   * spaces so that multi-line values stay indented. For example, "x\ny" comes out as "x\n    y".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * telemetry altitude
   * @param altitude
  **/
  public TripTelemetryResponse altitude(Integer altitude) {
    this.altitude = altitude;
    return this;
  }

  /**
   * telemetry date
   * @param date
  **/
  public TripTelemetryResponse date(DateTime date) {
    this.date = date;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check compares against the literal TripTelemetryResponse.class rather than getClass().
    // Only objects whose runtime class is exactly TripTelemetryResponse get compared field by
    // field. An instance of any subclass equals only itself, through the reference check above.
    if (o == null || TripTelemetryResponse.class != o.getClass()) {
      return false;
    }
    TripTelemetryResponse tripTelemetryResponse = (TripTelemetryResponse) o;
    // Objects.equals lets a null field match a null field. The chain returns false at the first
    // field that differs.
    return Objects.equals(this.latitude, tripTelemetryResponse.latitude) &&
        Objects.equals(this.longitude, tripTelemetryResponse.longitude) &&
        Objects.equals(this.date, tripTelemetryResponse.date) &&
        Objects.equals(this.altitude, tripTelemetryResponse.altitude) &&
        Objects.equals(this.pacc, tripTelemetryResponse.pacc) &&
        Objects.equals(this.pdop, tripTelemetryResponse.pdop) &&
        Objects.equals(this.heading, tripTelemetryResponse.heading) &&
        Objects.equals(this.speed, tripTelemetryResponse.speed) &&
        Objects.equals(this.voltage, tripTelemetryResponse.voltage) &&
        Objects.equals(this.logReason, tripTelemetryResponse.logReason) &&
        Objects.equals(this.trackerTelemetryId, tripTelemetryResponse.trackerTelemetryId) &&
        Objects.equals(this.tripStartEpoch, tripTelemetryResponse.tripStartEpoch) &&
        Objects.equals(this.tripId, tripTelemetryResponse.tripId);
  }

  /**
   * telemetry altitude
   * @return altitude
  **/
  public Integer getAltitude() {
    return altitude;
  }

  /**
   * telemetry date
   * @return date
  **/
  public DateTime getDate() {
    return date;
  }

  /**
   * telemetry heading
   * @return heading
  **/
  public Integer getHeading() {
    return heading;
  }

  /**
   * telemetry latitude
   * @return latitude
  **/
  public Double getLatitude() {
    return latitude;
  }

  public Integer getLogReason() {
    return logReason;
  }

  /**
   * telemetry longitude
   * @return longitude
  **/
  public Double getLongitude() {
    return longitude;
  }

  /**
   * telemetry pacc
   * @return pacc
  **/
  public Integer getPacc() {
    return pacc;
  }

  /**
   * telemetry pdop
   * @return pdop
  **/
  public Integer getPdop() {
    return pdop;
  }

  /**
   * telemetry speed
   * @return speed
  **/
  public Integer getSpeed() {
    return speed;
  }

  public Integer getTrackerTelemetryId() {
    return trackerTelemetryId;
  }

  /**
   * trip Id
   * @return tripId
  **/
  public String getTripId() {
    return tripId;
  }

  public Integer getTripStartEpoch() {
    return tripStartEpoch;
  }

  /**
   * telemetry voltage
   * @return voltage
  **/
  public Integer getVoltage() {
    return voltage;
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, in the same order, so equal objects
    // always share a hash. Null fields add 0 instead of throwing.
    return Objects.hash(latitude, longitude, date, altitude, pacc, pdop, heading, speed, voltage, logReason, trackerTelemetryId, tripStartEpoch, tripId);
  }

  /**
   * telemetry heading
   * @param heading
  **/
  public TripTelemetryResponse heading(Integer heading) {
    this.heading = heading;
    return this;
  }

  /**
   * telemetry latitude
   * @param latitude
  **/
  public TripTelemetryResponse latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

  public TripTelemetryResponse logReason(Integer logReason) {
    this.logReason = logReason;
    return this;
  }

  /**
   * telemetry longitude
   * @param longitude
  **/
  public TripTelemetryResponse longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

  /**
   * telemetry pacc
   * @param pacc
  **/
  public TripTelemetryResponse pacc(Integer pacc) {
    this.pacc = pacc;
    return this;
  }

  /**
   * telemetry pdop
   * @param pdop
  **/
  public TripTelemetryResponse pdop(Integer pdop) {
    this.pdop = pdop;
    return this;
  }

  public void setAltitude(Integer altitude) {
    this.altitude = altitude;
  }

  public void setDate(DateTime date) {
    this.date = date;
  }

  public void setHeading(Integer heading) {
    this.heading = heading;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLogReason(Integer logReason) {
    this.logReason = logReason;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setPacc(Integer pacc) {
    this.pacc = pacc;
  }

  public void setPdop(Integer pdop) {
    this.pdop = pdop;
  }

  public void setSpeed(Integer speed) {
    this.speed = speed;
  }

  public void setTrackerTelemetryId(Integer trackerTelemetryId) {
    this.trackerTelemetryId = trackerTelemetryId;
  }

  public void setTripId(String tripId) {
    this.tripId = tripId;
  }

  public void setTripStartEpoch(Integer tripStartEpoch) {
    this.tripStartEpoch = tripStartEpoch;
  }

  public void setVoltage(Integer voltage) {
    this.voltage = voltage;
  }

  /**
   * telemetry speed
   * @param speed
  **/
  public TripTelemetryResponse speed(Integer speed) {
    this.speed = speed;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output is the class name and an opening brace, then one four-space-indented "name:
    // value" line per field. It ends with a closing brace and no trailing newline.
    sb.append("class TripTelemetryResponse {\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
    sb.append("    pacc: ").append(toIndentedString(pacc)).append("\n");
    sb.append("    pdop: ").append(toIndentedString(pdop)).append("\n");
    sb.append("    heading: ").append(toIndentedString(heading)).append("\n");
    sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
    sb.append("    voltage: ").append(toIndentedString(voltage)).append("\n");
    sb.append("    logReason: ").append(toIndentedString(logReason)).append("\n");
    sb.append("    trackerTelemetryId: ").append(toIndentedString(trackerTelemetryId)).append("\n");
    sb.append("    tripStartEpoch: ").append(toIndentedString(tripStartEpoch)).append("\n");
    sb.append("    tripId: ").append(toIndentedString(tripId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Chaining setter. new TripTelemetryResponse().trackerTelemetryId(7).tripId("t1") sets both
   * fields on the same object.
   */
  public TripTelemetryResponse trackerTelemetryId(Integer trackerTelemetryId) {
    this.trackerTelemetryId = trackerTelemetryId;
    return this;
  }

  /**
   * trip Id
   * @param tripId
  **/
  public TripTelemetryResponse tripId(String tripId) {
    this.tripId = tripId;
    return this;
  }

  public TripTelemetryResponse tripStartEpoch(Integer tripStartEpoch) {
    this.tripStartEpoch = tripStartEpoch;
    return this;
  }

  /**
   * telemetry voltage
   * @param voltage
  **/
  public TripTelemetryResponse voltage(Integer voltage) {
    this.voltage = voltage;
    return this;
  }
}
