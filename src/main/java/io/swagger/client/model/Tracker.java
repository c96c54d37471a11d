/*
 * A Gson model of a tracker that callers both read and write. Each field has a plain getter and
 * setter, and Gson maps it to the key in its SerializedName. Firmware, parameter and
 * global-parameter versions each come as a current and a desired value, while assist data has only
 * a current value. toString prints all twelve fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tracker device registered to a user.
 */
public class Tracker {
  /**
   * An Integer, so it is null when the JSON lacks the key, and unboxing it into an int would then
   * throw NullPointerException.
   */
  @SerializedName("serialNumber")
  private Integer serialNumber = null;

  @SerializedName("modelNumber")
  private String modelNumber = null;

  @SerializedName("alias")
  private String alias = null;

  /**
   * The key starts with a capital V, unlike the other keys of this class.
   */
  @SerializedName("VehicleId")
  private String vehicleId = null;

  /**
   * Kept as the text given; this class neither checks nor normalizes its format.
   */
  @SerializedName("macAddress")
  private String macAddress = null;

  /**
   * The current and desired versions are separate fields; nothing here compares them or keeps them
   * in step.
   */
  @SerializedName("currentFirmwareVersion")
  private Integer currentFirmwareVersion = null;

  @SerializedName("currentParameterVersion")
  private Integer currentParameterVersion = null;

  @SerializedName("currentGlobalParameterVersion")
  private Integer currentGlobalParameterVersion = null;

  /**
   * Assist data has only this current version; the model has no desired assist field.
   */
  @SerializedName("currentAssistVersion")
  private Integer currentAssistVersion = null;

  @SerializedName("desiredFirmwareVersion")
  private Integer desiredFirmwareVersion = null;

  @SerializedName("desiredParameterVersion")
  private Integer desiredParameterVersion = null;

  @SerializedName("desiredGlobalParameterVersion")
  private Integer desiredGlobalParameterVersion = null;

  public Integer getSerialNumber() {
    return serialNumber;
  }

  /**
   * Setters store the value without checks. A null is accepted, and Gson's default settings then
   * leave the key out of the output.
   */
  public void setSerialNumber(Integer serialNumber) {
    this.serialNumber = serialNumber;
  }

  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  public Integer getCurrentFirmwareVersion() {
    return currentFirmwareVersion;
  }

  public void setCurrentFirmwareVersion(Integer currentFirmwareVersion) {
    this.currentFirmwareVersion = currentFirmwareVersion;
  }

  public Integer getCurrentParameterVersion() {
    return currentParameterVersion;
  }

  public void setCurrentParameterVersion(Integer currentParameterVersion) {
    this.currentParameterVersion = currentParameterVersion;
  }

  public Integer getCurrentGlobalParameterVersion() {
    return currentGlobalParameterVersion;
  }

  public void setCurrentGlobalParameterVersion(Integer currentGlobalParameterVersion) {
    this.currentGlobalParameterVersion = currentGlobalParameterVersion;
  }

  public Integer getCurrentAssistVersion() {
    return currentAssistVersion;
  }

  public void setCurrentAssistVersion(Integer currentAssistVersion) {
    this.currentAssistVersion = currentAssistVersion;
  }

  public Integer getDesiredFirmwareVersion() {
    return desiredFirmwareVersion;
  }

  public void setDesiredFirmwareVersion(Integer desiredFirmwareVersion) {
    this.desiredFirmwareVersion = desiredFirmwareVersion;
  }

  public Integer getDesiredParameterVersion() {
    return desiredParameterVersion;
  }

  public void setDesiredParameterVersion(Integer desiredParameterVersion) {
    this.desiredParameterVersion = desiredParameterVersion;
  }

  public Integer getDesiredGlobalParameterVersion() {
    return desiredGlobalParameterVersion;
  }

  public void setDesiredGlobalParameterVersion(Integer desiredGlobalParameterVersion) {
    this.desiredGlobalParameterVersion = desiredGlobalParameterVersion;
  }

  /**
   * Builds a one-line debug string in field order. A null prints as "null", and vehicleId appears
   * under its Java name rather than the "VehicleId" JSON key. For example, a tracker with only
   * serialNumber 7 set gives "class Tracker { serialNumber: 7 modelNumber: null ... }".
   */
  @Override
  public String toString() {
    return "class Tracker {"
        + " serialNumber: " + serialNumber
        + " modelNumber: " + modelNumber
        + " alias: " + alias
        + " vehicleId: " + vehicleId
        + " macAddress: " + macAddress
        + " currentFirmwareVersion: " + currentFirmwareVersion
        + " currentParameterVersion: " + currentParameterVersion
        + " currentGlobalParameterVersion: " + currentGlobalParameterVersion
        + " currentAssistVersion: " + currentAssistVersion
        + " desiredFirmwareVersion: " + desiredFirmwareVersion
        + " desiredParameterVersion: " + desiredParameterVersion
        + " desiredGlobalParameterVersion: " + desiredGlobalParameterVersion
        + " }";
  }
}
