/*
 * Groups fifteen settings, thirteen boxed integers plus updatedAt and createdAt timestamps, as a
 * Gson-mapped bean whose JSON keys equal the field names. Each field has a chaining method that
 * sets it and returns this, a void setter and a getter, and all start null, so a value never set
 * reads back as null rather than 0. equals and hashCode both use all fifteen fields in declaration
 * order. toString prints them one per line in that same order, with toIndentedString handling
 * nulls and nested line breaks.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * ParamMeta
 */

public class ParamMeta {
  /**
   * Boxed Integer rather than int keeps null (not set) distinct from 0; unboxing a null getter
   * result into an int throws NullPointerException.
   */
  @SerializedName("tripHeadingDeltaDegrees")
  private Integer tripHeadingDeltaDegrees = null;

  @SerializedName("tripSpeedDeltaCms")
  private Integer tripSpeedDeltaCms = null;

  @SerializedName("tripDistanceDeltaMeters")
  private Integer tripDistanceDeltaMeters = null;

  @SerializedName("tripTimeDeltaSeconds")
  private Integer tripTimeDeltaSeconds = null;

  @SerializedName("tripStartSpeedThreshold")
  private Integer tripStartSpeedThreshold = null;

  @SerializedName("tripStartDistanceThreshold")
  private Integer tripStartDistanceThreshold = null;

  @SerializedName("tripEndNoFixTimeout")
  private Integer tripEndNoFixTimeout = null;

  @SerializedName("aidingDataDownloadThreshold")
  private Integer aidingDataDownloadThreshold = null;

  @SerializedName("usbControlMode")
  private Integer usbControlMode = null;

  @SerializedName("usbLimitSelect")
  private Integer usbLimitSelect = null;

  @SerializedName("bleUploadTelemetryBatchSize")
  private Integer bleUploadTelemetryBatchSize = null;

  @SerializedName("accInterruptThreshold")
  private Integer accInterruptThreshold = null;

  /**
   * version is an ordinary field: nothing in this class changes it on its own, and it takes part
   * in equals and hashCode like the others, so two objects that differ only in version are not
   * equal.
   */
  @SerializedName("version")
  private Integer version = null;

  /**
   * updatedAt and createdAt are never filled automatically; they hold only what was assigned or
   * deserialized.
   */
  @SerializedName("updatedAt")
  private DateTime updatedAt = null;

  @SerializedName("createdAt")
  private DateTime createdAt = null;

  /**
   * Chaining form of the setter; e.g. new ParamMeta().version(3).usbControlMode(1) fills two
   * fields in one expression and leaves the other thirteen null.
   */
  public ParamMeta tripHeadingDeltaDegrees(Integer tripHeadingDeltaDegrees) {
    this.tripHeadingDeltaDegrees = tripHeadingDeltaDegrees;
    return this;
  }

   /**
   * Get tripHeadingDeltaDegrees
   * @return tripHeadingDeltaDegrees
  **/
  public Integer getTripHeadingDeltaDegrees() {
    // Returns the stored reference, which is null until a value has been assigned.
    return tripHeadingDeltaDegrees;
  }

  /**
   * Void setter doing the same assignment as the chaining method above; either may be used, and
   * neither checks the value.
   */
  public void setTripHeadingDeltaDegrees(Integer tripHeadingDeltaDegrees) {
    this.tripHeadingDeltaDegrees = tripHeadingDeltaDegrees;
  }

  public ParamMeta tripSpeedDeltaCms(Integer tripSpeedDeltaCms) {
    this.tripSpeedDeltaCms = tripSpeedDeltaCms;
    return this;
  }

   /**
   * Get tripSpeedDeltaCms
   * @return tripSpeedDeltaCms
  **/
  public Integer getTripSpeedDeltaCms() {
    return tripSpeedDeltaCms;
  }

  public void setTripSpeedDeltaCms(Integer tripSpeedDeltaCms) {
    this.tripSpeedDeltaCms = tripSpeedDeltaCms;
  }

  public ParamMeta tripDistanceDeltaMeters(Integer tripDistanceDeltaMeters) {
    this.tripDistanceDeltaMeters = tripDistanceDeltaMeters;
    return this;
  }

   /**
   * Get tripDistanceDeltaMeters
   * @return tripDistanceDeltaMeters
  **/
  public Integer getTripDistanceDeltaMeters() {
    return tripDistanceDeltaMeters;
  }

  public void setTripDistanceDeltaMeters(Integer tripDistanceDeltaMeters) {
    this.tripDistanceDeltaMeters = tripDistanceDeltaMeters;
  }

  public ParamMeta tripTimeDeltaSeconds(Integer tripTimeDeltaSeconds) {
    this.tripTimeDeltaSeconds = tripTimeDeltaSeconds;
    return this;
  }

   /**
   * Get tripTimeDeltaSeconds
   * @return tripTimeDeltaSeconds
  **/
  public Integer getTripTimeDeltaSeconds() {
    return tripTimeDeltaSeconds;
  }

  public void setTripTimeDeltaSeconds(Integer tripTimeDeltaSeconds) {
    this.tripTimeDeltaSeconds = tripTimeDeltaSeconds;
  }

  public ParamMeta tripStartSpeedThreshold(Integer tripStartSpeedThreshold) {
    this.tripStartSpeedThreshold = tripStartSpeedThreshold;
    return this;
  }

   /**
   * Get tripStartSpeedThreshold
   * @return tripStartSpeedThreshold
  **/
  public Integer getTripStartSpeedThreshold() {
    return tripStartSpeedThreshold;
  }

  public void setTripStartSpeedThreshold(Integer tripStartSpeedThreshold) {
    this.tripStartSpeedThreshold = tripStartSpeedThreshold;
  }

  public ParamMeta tripStartDistanceThreshold(Integer tripStartDistanceThreshold) {
    this.tripStartDistanceThreshold = tripStartDistanceThreshold;
    return this;
  }

   /**
   * Get tripStartDistanceThreshold
   * @return tripStartDistanceThreshold
  **/
  public Integer getTripStartDistanceThreshold() {
    return tripStartDistanceThreshold;
  }

  public void setTripStartDistanceThreshold(Integer tripStartDistanceThreshold) {
    this.tripStartDistanceThreshold = tripStartDistanceThreshold;
  }

  public ParamMeta tripEndNoFixTimeout(Integer tripEndNoFixTimeout) {
    this.tripEndNoFixTimeout = tripEndNoFixTimeout;
    return this;
  }

   /**
   * Get tripEndNoFixTimeout
   * @return tripEndNoFixTimeout
  **/
  public Integer getTripEndNoFixTimeout() {
    return tripEndNoFixTimeout;
  }

  public void setTripEndNoFixTimeout(Integer tripEndNoFixTimeout) {
    this.tripEndNoFixTimeout = tripEndNoFixTimeout;
  }

  public ParamMeta aidingDataDownloadThreshold(Integer aidingDataDownloadThreshold) {
    this.aidingDataDownloadThreshold = aidingDataDownloadThreshold;
    return this;
  }

   /**
   * Get aidingDataDownloadThreshold
   * @return aidingDataDownloadThreshold
  **/
  public Integer getAidingDataDownloadThreshold() {
    return aidingDataDownloadThreshold;
  }

  public void setAidingDataDownloadThreshold(Integer aidingDataDownloadThreshold) {
    this.aidingDataDownloadThreshold = aidingDataDownloadThreshold;
  }

  public ParamMeta usbControlMode(Integer usbControlMode) {
    this.usbControlMode = usbControlMode;
    return this;
  }

   /**
   * Get usbControlMode
   * @return usbControlMode
  **/
  public Integer getUsbControlMode() {
    return usbControlMode;
  }

  public void setUsbControlMode(Integer usbControlMode) {
    this.usbControlMode = usbControlMode;
  }

  public ParamMeta usbLimitSelect(Integer usbLimitSelect) {
    this.usbLimitSelect = usbLimitSelect;
    return this;
  }

   /**
   * Get usbLimitSelect
   * @return usbLimitSelect
  **/
  public Integer getUsbLimitSelect() {
    return usbLimitSelect;
  }

  public void setUsbLimitSelect(Integer usbLimitSelect) {
    this.usbLimitSelect = usbLimitSelect;
  }

  public ParamMeta bleUploadTelemetryBatchSize(Integer bleUploadTelemetryBatchSize) {
    this.bleUploadTelemetryBatchSize = bleUploadTelemetryBatchSize;
    return this;
  }

   /**
   * Get bleUploadTelemetryBatchSize
   * @return bleUploadTelemetryBatchSize
  **/
  public Integer getBleUploadTelemetryBatchSize() {
    return bleUploadTelemetryBatchSize;
  }

  public void setBleUploadTelemetryBatchSize(Integer bleUploadTelemetryBatchSize) {
    this.bleUploadTelemetryBatchSize = bleUploadTelemetryBatchSize;
  }

  public ParamMeta accInterruptThreshold(Integer accInterruptThreshold) {
    this.accInterruptThreshold = accInterruptThreshold;
    return this;
  }

   /**
   * Get accInterruptThreshold
   * @return accInterruptThreshold
  **/
  public Integer getAccInterruptThreshold() {
    return accInterruptThreshold;
  }

  public void setAccInterruptThreshold(Integer accInterruptThreshold) {
    this.accInterruptThreshold = accInterruptThreshold;
  }

  public ParamMeta version(Integer version) {
    this.version = version;
    return this;
  }

   /**
   * Get version
   * @return version
  **/
  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  /**
   * In equals, Joda compares instant and chronology, so 12:00 UTC and 13:00 at +01:00, though the
   * same instant, make two objects unequal.
   */
  public ParamMeta updatedAt(DateTime updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

   /**
   * Updated time
   * @return updatedAt
  **/
  public DateTime getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(DateTime updatedAt) {
    this.updatedAt = updatedAt;
  }

  public ParamMeta createdAt(DateTime createdAt) {
    this.createdAt = createdAt;
    return this;
  }

   /**
   * Created time
   * @return createdAt
  **/
  public DateTime getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(DateTime createdAt) {
    this.createdAt = createdAt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut before the fifteen field comparisons.
    if (this == o) {
      return true;
    }
    // getClass comparison rejects null and any subclass, so equality stays symmetric.
    if (o == null || ParamMeta.class != o.getClass()) {
      return false;
    }
    ParamMeta paramMeta = (ParamMeta) o;
    // Integer values are compared with equals, not ==, so two separate Integer objects both
    // holding 1000 still match; the && chain stops at the first field that differs.
    return Objects.equals(this.tripHeadingDeltaDegrees, paramMeta.tripHeadingDeltaDegrees) &&
        Objects.equals(this.tripSpeedDeltaCms, paramMeta.tripSpeedDeltaCms) &&
        Objects.equals(this.tripDistanceDeltaMeters, paramMeta.tripDistanceDeltaMeters) &&
        Objects.equals(this.tripTimeDeltaSeconds, paramMeta.tripTimeDeltaSeconds) &&
        Objects.equals(this.tripStartSpeedThreshold, paramMeta.tripStartSpeedThreshold) &&
        Objects.equals(this.tripStartDistanceThreshold, paramMeta.tripStartDistanceThreshold) &&
        Objects.equals(this.tripEndNoFixTimeout, paramMeta.tripEndNoFixTimeout) &&
        Objects.equals(this.aidingDataDownloadThreshold, paramMeta.aidingDataDownloadThreshold) &&
        Objects.equals(this.usbControlMode, paramMeta.usbControlMode) &&
        Objects.equals(this.usbLimitSelect, paramMeta.usbLimitSelect) &&
        Objects.equals(this.bleUploadTelemetryBatchSize, paramMeta.bleUploadTelemetryBatchSize) &&
        Objects.equals(this.accInterruptThreshold, paramMeta.accInterruptThreshold) &&
        Objects.equals(this.version, paramMeta.version) &&
        Objects.equals(this.updatedAt, paramMeta.updatedAt) &&
        Objects.equals(this.createdAt, paramMeta.createdAt);
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen fields that equals compares, so equal objects get equal hashes;
    // changing a field after the object is stored in a HashSet or used as a HashMap key changes
    // its hash and can leave it unfindable.
    return Objects.hash(tripHeadingDeltaDegrees, tripSpeedDeltaCms, tripDistanceDeltaMeters, tripTimeDeltaSeconds, tripStartSpeedThreshold, tripStartDistanceThreshold, tripEndNoFixTimeout, aidingDataDownloadThreshold, usbControlMode, usbLimitSelect, bleUploadTelemetryBatchSize, accInterruptThreshold, version, updatedAt, createdAt);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump: a header line, one indented "name: value" line per field in
    // declaration order, then a closing brace with no trailing newline.
    StringBuilder sb = new StringBuilder();
    sb.append("class ParamMeta {\n");
    
    sb.append("    tripHeadingDeltaDegrees: ").append(toIndentedString(tripHeadingDeltaDegrees)).append("\n");
    sb.append("    tripSpeedDeltaCms: ").append(toIndentedString(tripSpeedDeltaCms)).append("\n");
    sb.append("    tripDistanceDeltaMeters: ").append(toIndentedString(tripDistanceDeltaMeters)).append("\n");
    sb.append("    tripTimeDeltaSeconds: ").append(toIndentedString(tripTimeDeltaSeconds)).append("\n");
    sb.append("    tripStartSpeedThreshold: ").append(toIndentedString(tripStartSpeedThreshold)).append("\n");
    sb.append("    tripStartDistanceThreshold: ").append(toIndentedString(tripStartDistanceThreshold)).append("\n");
    sb.append("    tripEndNoFixTimeout: ").append(toIndentedString(tripEndNoFixTimeout)).append("\n");
    sb.append("    aidingDataDownloadThreshold: ").append(toIndentedString(aidingDataDownloadThreshold)).append("\n");
    sb.append("    usbControlMode: ").append(toIndentedString(usbControlMode)).append("\n");
    sb.append("    usbLimitSelect: ").append(toIndentedString(usbLimitSelect)).append("\n");
    sb.append("    bleUploadTelemetryBatchSize: ").append(toIndentedString(bleUploadTelemetryBatchSize)).append("\n");
    sb.append("    accInterruptThreshold: ").append(toIndentedString(accInterruptThreshold)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    updatedAt: ").append(toIndentedString(updatedAt)).append("\n");
    sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null.
    if (o == null) {
      return "null";
    }
    // Puts four spaces after each line break so nested text stays under this object's indentation;
    // a single-line value such as an Integer passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
