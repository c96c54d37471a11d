/*
 * A read-only Gson model. Gson fills the ten String fields by reflection from the keys in their
 * SerializedName annotations. Each getter returns its field, which is null when the key was
 * absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user profile as the server returns it.
 */
public class UserProfileResponse {
  /**
   * The key "userId" is lower-case here, while GeofenceResult reads "UserId".
   */
  @SerializedName("userId")
  private String userId = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("middleName")
  private String middleName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("mobile")
  private String mobile = null;

  @SerializedName("incomeTaxNumber")
  private String incomeTaxNumber = null;

  @SerializedName("idNumber")
  private String idNumber = null;

  /**
   * unitSystem and currencyCode are plain strings; this class does not limit them to known values.
   */
  @SerializedName("unitSystem")
  private String unitSystem = null;

  @SerializedName("currencyCode")
  private String currencyCode = null;

  public String getUserId() {
    return userId;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getMobile() {
    return mobile;
  }

  public String getIncomeTaxNumber() {
    return incomeTaxNumber;
  }

  public String getIdNumber() {
    return idNumber;
  }

  public String getUnitSystem() {
    return unitSystem;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }
}
