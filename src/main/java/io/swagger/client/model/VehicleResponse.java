/*
 * Holds one vehicle record as a plain data object that Gson maps to and from JSON, each field
 * bound to its key by @SerializedName. Every field has a fluent method that sets it and returns
 * this for chaining, plus a getter and a void setter; the history list also has a method that
 * appends one item. equals, hashCode and toString all cover the same fourteen fields in the same
 * order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * VehicleResponse
 */

public class VehicleResponse {
  /**
   * Each scalar field starts as null, and the numeric ones are boxed Integers, so null can mean
   * "no value" as distinct from 0.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("vehicleIndex")
  private Integer vehicleIndex = null;

  @SerializedName("vehicleAlias")
  private String vehicleAlias = null;

  @SerializedName("vehicleMake")
  private String vehicleMake = null;

  @SerializedName("vehicleModel")
  private String vehicleModel = null;

  @SerializedName("vehicleYear")
  private Integer vehicleYear = null;

  @SerializedName("vehicleOdoMeterReading")
  private Integer vehicleOdoMeterReading = null;

  /**
   * The odometer date and the purchase date are kept as raw strings; this class does no parsing or
   * format checking on them.
   */
  @SerializedName("vehicleOdoMeterDate")
  private String vehicleOdoMeterDate = null;

  /**
   * Unlike the other fields, this one starts as an empty ArrayList rather than null, so
   * addVehicleOdoHistoriesItem works on a new object without a setter call first.
   */
  @SerializedName("vehicleOdoHistories")
  private List<VehicleOdoHistories> vehicleOdoHistories = new ArrayList<VehicleOdoHistories>();

  @SerializedName("vehicleLicensePlateNumber")
  private String vehicleLicensePlateNumber = null;

  @SerializedName("vehiclePurchasePrice")
  private Integer vehiclePurchasePrice = null;

  @SerializedName("vehiclePurchaseDate")
  private String vehiclePurchaseDate = null;

  /**
   * These two JSON keys begin with a capital letter, unlike the rest; the Java field names can
   * change, but the annotation strings must stay exactly as written for the keys to bind.
   */
  @SerializedName("UserId")
  private String userId = null;

  @SerializedName("TrackerSerialNumber")
  private Integer trackerSerialNumber = null;

  /**
   * The fluent form returns the same object, so calls can be chained; for example, new
   * VehicleResponse().id(x).vehicleYear(2015) sets two fields on one instance.
   */
  public VehicleResponse id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public VehicleResponse vehicleIndex(Integer vehicleIndex) {
    this.vehicleIndex = vehicleIndex;
    return this;
  }

   /**
   * Get vehicleIndex
   * @return vehicleIndex
  **/
  public Integer getVehicleIndex() {
    return vehicleIndex;
  }

  public void setVehicleIndex(Integer vehicleIndex) {
    this.vehicleIndex = vehicleIndex;
  }

  public VehicleResponse vehicleAlias(String vehicleAlias) {
    this.vehicleAlias = vehicleAlias;
    return this;
  }

   /**
   * Get vehicleAlias
   * @return vehicleAlias
  **/
  public String getVehicleAlias() {
    return vehicleAlias;
  }

  public void setVehicleAlias(String vehicleAlias) {
    this.vehicleAlias = vehicleAlias;
  }

  public VehicleResponse vehicleMake(String vehicleMake) {
    this.vehicleMake = vehicleMake;
    return this;
  }

   /**
   * Get vehicleMake
   * @return vehicleMake
  **/
  public String getVehicleMake() {
    return vehicleMake;
  }

  public void setVehicleMake(String vehicleMake) {
    this.vehicleMake = vehicleMake;
  }

  public VehicleResponse vehicleModel(String vehicleModel) {
    this.vehicleModel = vehicleModel;
    return this;
  }

   /**
   * Get vehicleModel
   * @return vehicleModel
  **/
  public String getVehicleModel() {
    return vehicleModel;
  }

  public void setVehicleModel(String vehicleModel) {
    this.vehicleModel = vehicleModel;
  }

  public VehicleResponse vehicleYear(Integer vehicleYear) {
    this.vehicleYear = vehicleYear;
    return this;
  }

   /**
   * Get vehicleYear
   * @return vehicleYear
  **/
  public Integer getVehicleYear() {
    return vehicleYear;
  }

  public void setVehicleYear(Integer vehicleYear) {
    this.vehicleYear = vehicleYear;
  }

  /**
   * The reading is stored as given; nothing here checks its sign, or checks it against
   * vehicleOdoHistories or an earlier reading.
   */
  public VehicleResponse vehicleOdoMeterReading(Integer vehicleOdoMeterReading) {
    this.vehicleOdoMeterReading = vehicleOdoMeterReading;
    return this;
  }

   /**
   * Get vehicleOdoMeterReading
   * @return vehicleOdoMeterReading
  **/
  public Integer getVehicleOdoMeterReading() {
    return vehicleOdoMeterReading;
  }

  public void setVehicleOdoMeterReading(Integer vehicleOdoMeterReading) {
    this.vehicleOdoMeterReading = vehicleOdoMeterReading;
  }

  public VehicleResponse vehicleOdoMeterDate(String vehicleOdoMeterDate) {
    this.vehicleOdoMeterDate = vehicleOdoMeterDate;
    return this;
  }

   /**
   * Get vehicleOdoMeterDate
   * @return vehicleOdoMeterDate
  **/
  public String getVehicleOdoMeterDate() {
    return vehicleOdoMeterDate;
  }

  public void setVehicleOdoMeterDate(String vehicleOdoMeterDate) {
    this.vehicleOdoMeterDate = vehicleOdoMeterDate;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show through this
   * object; passing null makes a later addVehicleOdoHistoriesItem throw NullPointerException.
   */
  public VehicleResponse vehicleOdoHistories(List<VehicleOdoHistories> vehicleOdoHistories) {
    this.vehicleOdoHistories = vehicleOdoHistories;
    return this;
  }

  /**
   * Appends to whatever list the field holds at the time; starting from the initial empty list,
   * two calls leave a list of size 2.
   */
  public VehicleResponse addVehicleOdoHistoriesItem(VehicleOdoHistories vehicleOdoHistoriesItem) {
    vehicleOdoHistories.add(vehicleOdoHistoriesItem);
    return this;
  }

   /**
   * Get vehicleOdoHistories
   * @return vehicleOdoHistories
  **/
  public List<VehicleOdoHistories> getVehicleOdoHistories() {
    // Returns the live list, not a copy, so callers can change the object's histories in place.
    return vehicleOdoHistories;
  }

  public void setVehicleOdoHistories(List<VehicleOdoHistories> vehicleOdoHistories) {
    this.vehicleOdoHistories = vehicleOdoHistories;
  }

  public VehicleResponse vehicleLicensePlateNumber(String vehicleLicensePlateNumber) {
    this.vehicleLicensePlateNumber = vehicleLicensePlateNumber;
    return this;
  }

   /**
   * Get vehicleLicensePlateNumber
   * @return vehicleLicensePlateNumber
  **/
  public String getVehicleLicensePlateNumber() {
    return vehicleLicensePlateNumber;
  }

  public void setVehicleLicensePlateNumber(String vehicleLicensePlateNumber) {
    this.vehicleLicensePlateNumber = vehicleLicensePlateNumber;
  }

  /**
   * Whole numbers only, since the field is an Integer; null is stored as given.
   */
  public VehicleResponse vehiclePurchasePrice(Integer vehiclePurchasePrice) {
    this.vehiclePurchasePrice = vehiclePurchasePrice;
    return this;
  }

   /**
   * Get vehiclePurchasePrice
   * @return vehiclePurchasePrice
  **/
  public Integer getVehiclePurchasePrice() {
    return vehiclePurchasePrice;
  }

  public void setVehiclePurchasePrice(Integer vehiclePurchasePrice) {
    this.vehiclePurchasePrice = vehiclePurchasePrice;
  }

  public VehicleResponse vehiclePurchaseDate(String vehiclePurchaseDate) {
    this.vehiclePurchaseDate = vehiclePurchaseDate;
    return this;
  }

   /**
   * Get vehiclePurchaseDate
   * @return vehiclePurchaseDate
  **/
  public String getVehiclePurchaseDate() {
    return vehiclePurchaseDate;
  }

  public void setVehiclePurchaseDate(String vehiclePurchaseDate) {
    this.vehiclePurchaseDate = vehiclePurchaseDate;
  }

  /**
   * The fluent form and the void setter write the same field, so when both are used on one object
   * the last write wins.
   */
  public VehicleResponse userId(String userId) {
    this.userId = userId;
    return this;
  }

   /**
   * Get userId
   * @return userId
  **/
  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public VehicleResponse trackerSerialNumber(Integer trackerSerialNumber) {
    this.trackerSerialNumber = trackerSerialNumber;
    return this;
  }

   /**
   * Get trackerSerialNumber
   * @return trackerSerialNumber
  **/
  public Integer getTrackerSerialNumber() {
    return trackerSerialNumber;
  }

  public void setTrackerSerialNumber(Integer trackerSerialNumber) {
    this.trackerSerialNumber = trackerSerialNumber;
  }


  /**
   * An object is always equal to itself, so the field comparison is skipped in that case.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact runtime class must match, so a subclass instance never equals a VehicleResponse,
    // and neither does null.
    if (o == null || VehicleResponse.class != o.getClass()) {
      return false;
    }
    VehicleResponse vehicleResponse = (VehicleResponse) o;
    // Objects.equals treats two nulls as equal, so two newly created objects compare equal; the
    // history lists are compared with List.equals, element by element and in order.
    return Objects.equals(this.id, vehicleResponse.id) &&
        Objects.equals(this.vehicleIndex, vehicleResponse.vehicleIndex) &&
        Objects.equals(this.vehicleAlias, vehicleResponse.vehicleAlias) &&
        Objects.equals(this.vehicleMake, vehicleResponse.vehicleMake) &&
        Objects.equals(this.vehicleModel, vehicleResponse.vehicleModel) &&
        Objects.equals(this.vehicleYear, vehicleResponse.vehicleYear) &&
        Objects.equals(this.vehicleOdoMeterReading, vehicleResponse.vehicleOdoMeterReading) &&
        Objects.equals(this.vehicleOdoMeterDate, vehicleResponse.vehicleOdoMeterDate) &&
        Objects.equals(this.vehicleOdoHistories, vehicleResponse.vehicleOdoHistories) &&
        Objects.equals(this.vehicleLicensePlateNumber, vehicleResponse.vehicleLicensePlateNumber) &&
        Objects.equals(this.vehiclePurchasePrice, vehicleResponse.vehiclePurchasePrice) &&
        Objects.equals(this.vehiclePurchaseDate, vehicleResponse.vehiclePurchaseDate) &&
        Objects.equals(this.userId, vehicleResponse.userId) &&
        Objects.equals(this.trackerSerialNumber, vehicleResponse.trackerSerialNumber);
  }

  @Override
  public int hashCode() {
    // Objects.hash uses the same fields as equals and counts a null as 0, so equal objects give
    // equal hash codes as long as the list elements keep that rule as well.
    return Objects.hash(id, vehicleIndex, vehicleAlias, vehicleMake, vehicleModel, vehicleYear, vehicleOdoMeterReading, vehicleOdoMeterDate, vehicleOdoHistories, vehicleLicensePlateNumber, vehiclePurchasePrice, vehiclePurchaseDate, userId, trackerSerialNumber);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output is "class VehicleResponse {", then one line per field indented by four spaces,
    // then a closing "}".
    sb.append("class VehicleResponse {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    vehicleIndex: ").append(toIndentedString(vehicleIndex)).append("\n");
    sb.append("    vehicleAlias: ").append(toIndentedString(vehicleAlias)).append("\n");
    sb.append("    vehicleMake: ").append(toIndentedString(vehicleMake)).append("\n");
    sb.append("    vehicleModel: ").append(toIndentedString(vehicleModel)).append("\n");
    sb.append("    vehicleYear: ").append(toIndentedString(vehicleYear)).append("\n");
    sb.append("    vehicleOdoMeterReading: ").append(toIndentedString(vehicleOdoMeterReading)).append("\n");
    sb.append("    vehicleOdoMeterDate: ").append(toIndentedString(vehicleOdoMeterDate)).append("\n");
    // The list's own toString is used here; any line breaks inside it get the extra indentation
    // from toIndentedString.
    sb.append("    vehicleOdoHistories: ").append(toIndentedString(vehicleOdoHistories)).append("\n");
    sb.append("    vehicleLicensePlateNumber: ").append(toIndentedString(vehicleLicensePlateNumber)).append("\n");
    sb.append("    vehiclePurchasePrice: ").append(toIndentedString(vehiclePurchasePrice)).append("\n");
    sb.append("    vehiclePurchaseDate: ").append(toIndentedString(vehiclePurchaseDate)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    trackerSerialNumber: ").append(toIndentedString(trackerSerialNumber)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of causing a call on a null reference.
    if (o == null) {
      return "null";
    }
    // Each newline gets four spaces after it, so "a\nb" becomes "a\n    b", and multi-line values
    // stay indented under their field name.
    return o.toString().replace("\n", "\n    ");
  }

}
