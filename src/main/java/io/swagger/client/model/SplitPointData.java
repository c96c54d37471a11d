/*
 * Holds a longitude and a latitude as BigDecimal together with two category ids, keyed
 * category_id_first_trip and category_id_second_trip in JSON, as a mutable Gson-mapped bean.
 * Fields start null and are filled through chaining methods or void setters. equals, hashCode and
 * toString use all four fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * SplitPointData
 */

public class SplitPointData {
  /**
   * BigDecimal keeps the decimal digits exactly as given, with no rounding to a binary double.
   */
  @SerializedName("longitude")
  private BigDecimal longitude = null;

  @SerializedName("latitude")
  private BigDecimal latitude = null;

  @SerializedName("category_id_first_trip")
  private Integer categoryIdFirstTrip = null;

  @SerializedName("category_id_second_trip")
  private Integer categoryIdSecondTrip = null;

  /**
   * Returns this so coordinates and categories can be chained; no range check is made on either
   * coordinate.
   */
  public SplitPointData longitude(BigDecimal longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * Get longitude
   * @return longitude
  **/
  public BigDecimal getLongitude() {
    return longitude;
  }

  public void setLongitude(BigDecimal longitude) {
    this.longitude = longitude;
  }

  public SplitPointData latitude(BigDecimal latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Get latitude
   * @return latitude
  **/
  public BigDecimal getLatitude() {
    return latitude;
  }

  public void setLatitude(BigDecimal latitude) {
    this.latitude = latitude;
  }

  public SplitPointData categoryIdFirstTrip(Integer categoryIdFirstTrip) {
    this.categoryIdFirstTrip = categoryIdFirstTrip;
    return this;
  }

   /**
   * Get categoryIdFirstTrip
   * @return categoryIdFirstTrip
  **/
  public Integer getCategoryIdFirstTrip() {
    return categoryIdFirstTrip;
  }

  public void setCategoryIdFirstTrip(Integer categoryIdFirstTrip) {
    this.categoryIdFirstTrip = categoryIdFirstTrip;
  }

  public SplitPointData categoryIdSecondTrip(Integer categoryIdSecondTrip) {
    this.categoryIdSecondTrip = categoryIdSecondTrip;
    return this;
  }

   /**
   * Get categoryIdSecondTrip
   * @return categoryIdSecondTrip
  **/
  public Integer getCategoryIdSecondTrip() {
    return categoryIdSecondTrip;
  }

  public void setCategoryIdSecondTrip(Integer categoryIdSecondTrip) {
    this.categoryIdSecondTrip = categoryIdSecondTrip;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so null and subclass instances never compare equal.
    if (o == null || SplitPointData.class != o.getClass()) {
      return false;
    }
    SplitPointData splitPointData = (SplitPointData) o;
    // BigDecimal.equals also compares scale, so a longitude of 1.5 and one of 1.50 make two
    // objects unequal even though compareTo would call the numbers the same.
    return Objects.equals(this.longitude, splitPointData.longitude) &&
        Objects.equals(this.latitude, splitPointData.latitude) &&
        Objects.equals(this.categoryIdFirstTrip, splitPointData.categoryIdFirstTrip) &&
        Objects.equals(this.categoryIdSecondTrip, splitPointData.categoryIdSecondTrip);
  }

  @Override
  public int hashCode() {
    // Four null fields hash to 31^4 = 923521; BigDecimal.hashCode also depends on scale, in step
    // with equals.
    return Objects.hash(longitude, latitude, categoryIdFirstTrip, categoryIdSecondTrip);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SplitPointData {\n");
    
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    categoryIdFirstTrip: ").append(toIndentedString(categoryIdFirstTrip)).append("\n");
    sb.append("    categoryIdSecondTrip: ").append(toIndentedString(categoryIdSecondTrip)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break; a BigDecimal or Integer prints on one line and
    // passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
