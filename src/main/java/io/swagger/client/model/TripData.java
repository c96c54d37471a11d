/*
 * A write-only Gson body with three setters. A field never set stays null and Gson omits it, so a
 * request carries only the fields that were set.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Trip changes sent to the server: name, summary and category.
 */
public class TripData {
  @SerializedName("tripName")
  private String tripName = null;

  @SerializedName("tripSummary")
  private String tripSummary = null;

  /**
   * The key starts with a capital C.
   */
  @SerializedName("CategoryId")
  private Integer categoryId = null;

  public void setTripName(String tripName) {
    this.tripName = tripName;
  }

  public void setTripSummary(String tripSummary) {
    this.tripSummary = tripSummary;
  }

  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }
}
