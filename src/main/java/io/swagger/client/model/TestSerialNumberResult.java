package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A serial number handed out by the factory test API.
 */
public class TestSerialNumberResult {
  @SerializedName("serialNumber")
  private Integer serialNumber = null;
}
