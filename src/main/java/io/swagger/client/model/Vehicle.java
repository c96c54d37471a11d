/*
 * Request body for one vehicle. Callers fill it through the setters, and Gson writes the private
 * fields under the keys given in @SerializedName. There are no getters, so the values are only
 * read back through serialization.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle as sent to the server.
 */
public class Vehicle {
  /**
   * Every field starts null. Under Gson's default settings a null field is left out of the JSON,
   * so only the values a caller set are sent.
   */
  @SerializedName("vehicleAlias")
  private String vehicleAlias = null;

  @SerializedName("vehicleMake")
  private String vehicleMake = null;

  @SerializedName("vehicleModel")
  private String vehicleModel = null;

  /**
   * Boxed Integer, so a year that was never set stays null and is not sent as 0.
   */
  @SerializedName("vehicleYear")
  private Integer vehicleYear = null;

  @SerializedName("vehicleLicensePlateNumber")
  private String vehicleLicensePlateNumber = null;

  @SerializedName("vehiclePurchasePrice")
  private Integer vehiclePurchasePrice = null;

  /**
   * Sent as the caller's string exactly as given; nothing here checks its format.
   */
  @SerializedName("vehiclePurchaseDate")
  private String vehiclePurchaseDate = null;

  @SerializedName("vehicleOdoMeterReading")
  private Integer vehicleOdoMeterReading = null;

  public void setVehicleAlias(String vehicleAlias) {
    this.vehicleAlias = vehicleAlias;
  }

  public void setVehicleMake(String vehicleMake) {
    this.vehicleMake = vehicleMake;
  }

  public void setVehicleModel(String vehicleModel) {
    this.vehicleModel = vehicleModel;
  }

  public void setVehicleYear(Integer vehicleYear) {
    this.vehicleYear = vehicleYear;
  }

  public void setVehicleLicensePlateNumber(String vehicleLicensePlateNumber) {
    this.vehicleLicensePlateNumber = vehicleLicensePlateNumber;
  }

  public void setVehiclePurchasePrice(Integer vehiclePurchasePrice) {
    this.vehiclePurchasePrice = vehiclePurchasePrice;
  }

  public void setVehiclePurchaseDate(String vehiclePurchaseDate) {
    this.vehiclePurchaseDate = vehiclePurchaseDate;
  }

  public void setVehicleOdoMeterReading(Integer vehicleOdoMeterReading) {
    this.vehicleOdoMeterReading = vehicleOdoMeterReading;
  }
}
