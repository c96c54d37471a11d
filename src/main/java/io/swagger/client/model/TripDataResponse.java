/*
 * Holds one trip record as Gson reads it from or writes it to JSON, with each field tied to the
 * key named in its @SerializedName. A field can be filled by Gson, by a void setter, or by a
 * chaining method that assigns the field and returns this so calls can be strung together. equals,
 * hashCode and toString each cover all sixteen fields in the same declared order, so a field that
 * is added or dropped must be changed in all three. Every field starts as null, so a key that is
 * absent from the JSON reads back as null rather than as a default value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import org.joda.time.DateTime;

public class TripDataResponse {
  @SerializedName("id")
  private String id = null;

  /**
   * The JSON key is "UserId" with a capital U, while the Java field is userId. The same split
   * holds for "CategoryId" and "VehicleId". Renaming a field is harmless, but editing the
   * annotation changes which key Gson reads and writes.
   */
  @SerializedName("UserId")
  private String userId = null;

  @SerializedName("tripName")
  private String tripName = null;

  @SerializedName("tripSummary")
  private String tripSummary = null;

  /**
   * Joda DateTime equality also checks chronology and time zone. The same instant parsed with two
   * different zones therefore makes equals return false for otherwise identical trips.
   */
  @SerializedName("tripStartTime")
  private DateTime tripStartTime = null;

  @SerializedName("tripEndTime")
  private DateTime tripEndTime = null;

  /**
   * Compared with BigDecimal.equals, which counts scale. A distance read as 12.5 and one read as
   * 12.50 make two trips unequal even though the numbers are the same.
   */
  @SerializedName("tripDistance")
  private BigDecimal tripDistance = null;

  @SerializedName("tripStartAddress")
  private String tripStartAddress = null;

  @SerializedName("tripEndAddress")
  private String tripEndAddress = null;

  /**
   * This is a boxed Integer so that an absent key stays null. Unboxing it into an int without a
   * null check throws NullPointerException.
   */
  @SerializedName("CategoryId")
  private Integer categoryId = null;

  @SerializedName("categoryUpdatedAt")
  private DateTime categoryUpdatedAt = null;

  @SerializedName("updatedAt")
  private DateTime updatedAt = null;

  @SerializedName("VehicleId")
  private String vehicleId = null;

  /**
   * This is a String, while the other time fields are DateTime, so equals and hashCode compare the text
   * exactly as received.
   */
  @SerializedName("deletedAt")
  private String deletedAt = null;

  @SerializedName("startGeofenceId")
  private String startGeofenceId = null;

  @SerializedName("endGeofenceId")
  private String endGeofenceId = null;

  /**
   * Turns a field value into text for toString. A null value becomes the word null. Every line
   * break gets four spaces after it, so a value whose own toString spans several lines stays
   * indented under its label. For example, "a\nb" comes out as "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chaining form of setCategoryId. It does the same assignment but returns this, so new
   * TripDataResponse().categoryId(3).vehicleId("v1") fills both fields on one object. Every other
   * chaining method in the class works the same way.
   */
  public TripDataResponse categoryId(Integer categoryId) {
    this.categoryId = categoryId;
    return this;
  }

  public TripDataResponse categoryUpdatedAt(DateTime categoryUpdatedAt) {
    this.categoryUpdatedAt = categoryUpdatedAt;
    return this;
  }

  /**
   * When this trip was deleted.
   * @param deletedAt
  **/
  public TripDataResponse deletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
    return this;
  }

  public TripDataResponse endGeofenceId(String endGeofenceId) {
    this.endGeofenceId = endGeofenceId;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // A reference to the same object returns true before any field is read.
    if (this == o) {
      return true;
    }
    // Using getClass() rather than instanceof means an object only equals one of exactly the same
    // runtime class. A subclass instance never matches a plain TripDataResponse.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TripDataResponse tripDataResponse = (TripDataResponse) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects with no fields set
    // compare equal. The && chain stops at the first field that differs.
    return Objects.equals(this.id, tripDataResponse.id) &&
        Objects.equals(this.userId, tripDataResponse.userId) &&
        Objects.equals(this.tripName, tripDataResponse.tripName) &&
        Objects.equals(this.tripSummary, tripDataResponse.tripSummary) &&
        Objects.equals(this.tripStartTime, tripDataResponse.tripStartTime) &&
        Objects.equals(this.tripEndTime, tripDataResponse.tripEndTime) &&
        Objects.equals(this.tripDistance, tripDataResponse.tripDistance) &&
        Objects.equals(this.tripStartAddress, tripDataResponse.tripStartAddress) &&
        Objects.equals(this.tripEndAddress, tripDataResponse.tripEndAddress) &&
        Objects.equals(this.categoryId, tripDataResponse.categoryId) &&
        Objects.equals(this.categoryUpdatedAt, tripDataResponse.categoryUpdatedAt) &&
        Objects.equals(this.updatedAt, tripDataResponse.updatedAt) &&
        Objects.equals(this.vehicleId, tripDataResponse.vehicleId) &&
        Objects.equals(this.deletedAt, tripDataResponse.deletedAt) &&
        Objects.equals(this.startGeofenceId, tripDataResponse.startGeofenceId) &&
        Objects.equals(this.endGeofenceId, tripDataResponse.endGeofenceId);
  }

  public Integer getCategoryId() {
    return categoryId;
  }

  public DateTime getCategoryUpdatedAt() {
    return categoryUpdatedAt;
  }

  /**
   * When this trip was deleted.
   * @return deletedAt
  **/
  public String getDeletedAt() {
    return deletedAt;
  }

  public String getEndGeofenceId() {
    return endGeofenceId;
  }

  public String getId() {
    return id;
  }

  public String getStartGeofenceId() {
    return startGeofenceId;
  }

  /**
   * The distance of the trip.
   * @return tripDistance
  **/
  public BigDecimal getTripDistance() {
    return tripDistance;
  }

  /**
   * the trip end address
   * @return tripEndAddress
  **/
  public String getTripEndAddress() {
    return tripEndAddress;
  }

  /**
   * the trip end time
   * @return tripEndTime
  **/
  public DateTime getTripEndTime() {
    return tripEndTime;
  }

  /**
   * Trip name
   * @return tripName
  **/
  public String getTripName() {
    return tripName;
  }

  /**
   * the trip start address
   * @return tripStartAddress
  **/
  public String getTripStartAddress() {
    return tripStartAddress;
  }

  /**
   * the trip start time
   * @return tripStartTime
  **/
  public DateTime getTripStartTime() {
    return tripStartTime;
  }

  /**
   * Trip summary
   * @return tripSummary
  **/
  public String getTripSummary() {
    return tripSummary;
  }

  /**
   * last updated date of this trip object
   * @return updatedAt
  **/
  public DateTime getUpdatedAt() {
    return updatedAt;
  }

  public String getUserId() {
    return userId;
  }

  /**
   * VehicleId
   * @return vehicleId
  **/
  public String getVehicleId() {
    return vehicleId;
  }

  @Override
  public int hashCode() {
    // Objects.hash runs over the same sixteen fields that equals compares, so equal objects always
    // get equal hashes. A null field adds 0 to the result instead of throwing.
    return Objects.hash(id, userId, tripName, tripSummary, tripStartTime, tripEndTime, tripDistance, tripStartAddress, tripEndAddress, categoryId, categoryUpdatedAt, updatedAt, vehicleId, deletedAt, startGeofenceId, endGeofenceId);
  }

  public TripDataResponse id(String id) {
    this.id = id;
    return this;
  }

  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }

  public void setCategoryUpdatedAt(DateTime categoryUpdatedAt) {
    this.categoryUpdatedAt = categoryUpdatedAt;
  }

  public void setDeletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
  }

  public void setEndGeofenceId(String endGeofenceId) {
    this.endGeofenceId = endGeofenceId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setStartGeofenceId(String startGeofenceId) {
    this.startGeofenceId = startGeofenceId;
  }

  public void setTripDistance(BigDecimal tripDistance) {
    this.tripDistance = tripDistance;
  }

  public void setTripEndAddress(String tripEndAddress) {
    this.tripEndAddress = tripEndAddress;
  }

  public void setTripEndTime(DateTime tripEndTime) {
    this.tripEndTime = tripEndTime;
  }

  public void setTripName(String tripName) {
    this.tripName = tripName;
  }

  public void setTripStartAddress(String tripStartAddress) {
    this.tripStartAddress = tripStartAddress;
  }

  public void setTripStartTime(DateTime tripStartTime) {
    this.tripStartTime = tripStartTime;
  }

  public void setTripSummary(String tripSummary) {
    this.tripSummary = tripSummary;
  }

  public void setUpdatedAt(DateTime updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public TripDataResponse startGeofenceId(String startGeofenceId) {
    this.startGeofenceId = startGeofenceId;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output starts with the class name and an opening brace. Each field then goes on its own
    // line as "name: value", indented by four spaces. It ends with a closing brace and no trailing
    // newline.
    sb.append("class TripDataResponse {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    tripName: ").append(toIndentedString(tripName)).append("\n");
    sb.append("    tripSummary: ").append(toIndentedString(tripSummary)).append("\n");
    sb.append("    tripStartTime: ").append(toIndentedString(tripStartTime)).append("\n");
    sb.append("    tripEndTime: ").append(toIndentedString(tripEndTime)).append("\n");
    sb.append("    tripDistance: ").append(toIndentedString(tripDistance)).append("\n");
    sb.append("    tripStartAddress: ").append(toIndentedString(tripStartAddress)).append("\n");
    sb.append("    tripEndAddress: ").append(toIndentedString(tripEndAddress)).append("\n");
    sb.append("    categoryId: ").append(toIndentedString(categoryId)).append("\n");
    sb.append("    categoryUpdatedAt: ").append(toIndentedString(categoryUpdatedAt)).append("\n");
    sb.append("    updatedAt: ").append(toIndentedString(updatedAt)).append("\n");
    sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
    sb.append("    deletedAt: ").append(toIndentedString(deletedAt)).append("\n");
    sb.append("    startGeofenceId: ").append(toIndentedString(startGeofenceId)).append("\n");
    sb.append("    endGeofenceId: ").append(toIndentedString(endGeofenceId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * The distance of the trip.
   * @param tripDistance
  **/
  public TripDataResponse tripDistance(BigDecimal tripDistance) {
    this.tripDistance = tripDistance;
    return this;
  }

  /**
   * the trip end address
   * @param tripEndAddress
  **/
  public TripDataResponse tripEndAddress(String tripEndAddress) {
    this.tripEndAddress = tripEndAddress;
    return this;
  }

  /**
   * the trip end time
   * @param tripEndTime
  **/
  public TripDataResponse tripEndTime(DateTime tripEndTime) {
    this.tripEndTime = tripEndTime;
    return this;
  }

  /**
   * Trip name
   * @param tripName
  **/
  public TripDataResponse tripName(String tripName) {
    this.tripName = tripName;
    return this;
  }

  /**
   * the trip start address
   * @param tripStartAddress
  **/
  public TripDataResponse tripStartAddress(String tripStartAddress) {
    this.tripStartAddress = tripStartAddress;
    return this;
  }

  /**
   * the trip start time
   * @param tripStartTime
  **/
  public TripDataResponse tripStartTime(DateTime tripStartTime) {
    this.tripStartTime = tripStartTime;
    return this;
  }

  /**
   * Trip summary
   * @param tripSummary
  **/
  public TripDataResponse tripSummary(String tripSummary) {
    this.tripSummary = tripSummary;
    return this;
  }

  /**
   * last updated date of this trip object
   * @param updatedAt
  **/
  public TripDataResponse updatedAt(DateTime updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

  public TripDataResponse userId(String userId) {
    this.userId = userId;
    return this;
  }

  /**
   * VehicleId
   * @param vehicleId
  **/
  public TripDataResponse vehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }
}
