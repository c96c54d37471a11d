/*
 * Carries two trip ids and a category id as a Gson-mapped bean whose JSON keys are snake_case
 * (trip_id_one, trip_id_two, category_id) while the Java fields are camelCase. Fields start null
 * and are filled by chaining methods or void setters. equals, hashCode and toString cover the same
 * three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * MergeTrip
 */

public class MergeTrip {
  @SerializedName("trip_id_one")
  private String tripIdOne = null;

  @SerializedName("trip_id_two")
  private String tripIdTwo = null;

  @SerializedName("category_id")
  private Integer categoryId = null;

  /**
   * Returns this so the three values can be set in one expression; no value is checked.
   */
  public MergeTrip tripIdOne(String tripIdOne) {
    this.tripIdOne = tripIdOne;
    return this;
  }

   /**
   * Get tripIdOne
   * @return tripIdOne
  **/
  public String getTripIdOne() {
    return tripIdOne;
  }

  public void setTripIdOne(String tripIdOne) {
    this.tripIdOne = tripIdOne;
  }

  public MergeTrip tripIdTwo(String tripIdTwo) {
    this.tripIdTwo = tripIdTwo;
    return this;
  }

   /**
   * Get tripIdTwo
   * @return tripIdTwo
  **/
  public String getTripIdTwo() {
    return tripIdTwo;
  }

  public void setTripIdTwo(String tripIdTwo) {
    this.tripIdTwo = tripIdTwo;
  }

  public MergeTrip categoryId(Integer categoryId) {
    this.categoryId = categoryId;
    return this;
  }

   /**
   * Get categoryId
   * @return categoryId
  **/
  public Integer getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so null and any subclass instance are rejected.
    if (o == null || MergeTrip.class != o.getClass()) {
      return false;
    }
    MergeTrip mergeTrip = (MergeTrip) o;
    // The two ids are compared position by position, so swapping tripIdOne and tripIdTwo gives an
    // object that is not equal.
    return Objects.equals(this.tripIdOne, mergeTrip.tripIdOne) &&
        Objects.equals(this.tripIdTwo, mergeTrip.tripIdTwo) &&
        Objects.equals(this.categoryId, mergeTrip.categoryId);
  }

  @Override
  public int hashCode() {
    // With all three fields null this is 31*31*31 = 29791, since the running value starts at 1, is
    // multiplied by 31 per field and each null adds 0.
    return Objects.hash(tripIdOne, tripIdTwo, categoryId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MergeTrip {\n");
    
    sb.append("    tripIdOne: ").append(toIndentedString(tripIdOne)).append("\n");
    sb.append("    tripIdTwo: ").append(toIndentedString(tripIdTwo)).append("\n");
    sb.append("    categoryId: ").append(toIndentedString(categoryId)).append("\n");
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
    // Null was handled above, so toString is only called on a value; line breaks in it gain a
    // four-space indent.
    return o.toString().replace("\n", "\n    ");
  }

}
