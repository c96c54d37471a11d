package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * One odometer reading of a vehicle.
 */
public class VehicleOdoHistories {
  @SerializedName("odoMeterReading")
  private Integer odoMeterReading = null;

  @SerializedName("odoMeterDate")
  private String odoMeterDate = null;
}
