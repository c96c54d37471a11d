package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a telemetry batch upload: the number of points stored.
 */
public class TelemetryResult {
  @SerializedName("count")
  private Integer count = null;
}
