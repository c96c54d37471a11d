/*
 * A write-only Gson model: callers fill it through the setters and Gson sends it. Fields left
 * unset stay null, and Gson's default settings leave null fields out of the JSON.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A geofence as sent to the server.
 */
public class Geofence {
  @SerializedName("name")
  private String name = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("radius")
  private Integer radius = null;

  /**
   * The key is "CategoryId" with a capital C, unlike the other keys here.
   */
  @SerializedName("CategoryId")
  private Integer categoryId = null;

  @SerializedName("geometry")
  private GeofenceGeometry geometry = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setRadius(Integer radius) {
    this.radius = radius;
  }

  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }

  public void setGeometry(GeofenceGeometry geometry) {
    this.geometry = geometry;
  }
}
