package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * User profile exchanged as JSON through Gson. Every field is a String that starts null. No format
 * or length is checked, so any text, including an empty string, is stored as given.
 */
public class UserProfile {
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
   * Any string is accepted; the code does not limit unitSystem to a fixed set of values.
   */
  @SerializedName("unitSystem")
  private String unitSystem = null;

  @SerializedName("osLanguageCode")
  private String osLanguageCode = null;

  @SerializedName("osVersion")
  private String osVersion = null;

  @SerializedName("osType")
  private String osType = null;

  @SerializedName("appVersion")
  private String appVersion = null;

  @SerializedName("handsetModel")
  private String handsetModel = null;

  /**
   * Stored exactly as given, with no check on length or letter case.
   */
  @SerializedName("currencyCode")
  private String currencyCode = null;

  /**
   * A null value renders as "null". Each newline gains four spaces so nested multi-line text stays
   * indented under its field, turning "a\nb" into "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * application Version
   * @param appVersion
  **/
  public UserProfile appVersion(String appVersion) {
    // Returns this so profile fields can be chained, as in new
    // UserProfile().firstName(a).lastName(b). The set form assigns the same field and returns
    // nothing.
    this.appVersion = appVersion;
    return this;
  }

  /**
   * the preferred currency code for the user
   * @param currencyCode
  **/
  public UserProfile currencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact class, so a subclass with equal fields is never equal and equals stays
    // symmetric.
    if (o == null || UserProfile.class != o.getClass()) {
      return false;
    }
    UserProfile userProfile = (UserProfile) o;
    // All thirteen fields are compared null-safely. The comparison is case-sensitive, so
    // currencyCode "USD" and "usd" make two profiles unequal.
    return Objects.equals(this.firstName, userProfile.firstName) &&
        Objects.equals(this.middleName, userProfile.middleName) &&
        Objects.equals(this.lastName, userProfile.lastName) &&
        Objects.equals(this.mobile, userProfile.mobile) &&
        Objects.equals(this.incomeTaxNumber, userProfile.incomeTaxNumber) &&
        Objects.equals(this.idNumber, userProfile.idNumber) &&
        Objects.equals(this.unitSystem, userProfile.unitSystem) &&
        Objects.equals(this.osLanguageCode, userProfile.osLanguageCode) &&
        Objects.equals(this.osVersion, userProfile.osVersion) &&
        Objects.equals(this.osType, userProfile.osType) &&
        Objects.equals(this.appVersion, userProfile.appVersion) &&
        Objects.equals(this.handsetModel, userProfile.handsetModel) &&
        Objects.equals(this.currencyCode, userProfile.currencyCode);
  }

  /**
   * User first name
   * @param firstName
  **/
  public UserProfile firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * application Version
   * @return appVersion
  **/
  public String getAppVersion() {
    return appVersion;
  }

  /**
   * the preferred currency code for the user
   * @return currencyCode
  **/
  public String getCurrencyCode() {
    return currencyCode;
  }

  /**
   * User first name
   * @return firstName
  **/
  public String getFirstName() {
    return firstName;
  }

  /**
   * handset model
   * @return handsetModel
  **/
  public String getHandsetModel() {
    return handsetModel;
  }

  /**
   * Id number
   * @return idNumber
  **/
  public String getIdNumber() {
    return idNumber;
  }

  /**
   * Income tax number
   * @return incomeTaxNumber
  **/
  public String getIncomeTaxNumber() {
    return incomeTaxNumber;
  }

  /**
   * User last name
   * @return lastName
  **/
  public String getLastName() {
    return lastName;
  }

  /**
   * User middle name
   * @return middleName
  **/
  public String getMiddleName() {
    return middleName;
  }

  /**
   * Mobile number
   * @return mobile
  **/
  public String getMobile() {
    return mobile;
  }

  /**
   * the locale code that the user is using on their handset
   * @return osLanguageCode
  **/
  public String getOsLanguageCode() {
    return osLanguageCode;
  }

  /**
   * OS type
   * @return osType
  **/
  public String getOsType() {
    return osType;
  }

  /**
   * the OS version of the users handset
   * @return osVersion
  **/
  public String getOsVersion() {
    return osVersion;
  }

  /**
   * the unit system
   * @return unitSystem
  **/
  public String getUnitSystem() {
    return unitSystem;
  }

  /**
   * handset model
   * @param handsetModel
  **/
  public UserProfile handsetModel(String handsetModel) {
    this.handsetModel = handsetModel;
    return this;
  }

  @Override
  public int hashCode() {
    // Must hash the same fields that equals compares. A field added to one but not the other
    // breaks HashMap and HashSet lookups. A null field contributes 0.
    return Objects.hash(firstName, middleName, lastName, mobile, incomeTaxNumber, idNumber, unitSystem, osLanguageCode, osVersion, osType, appVersion, handsetModel, currencyCode);
  }

  /**
   * Id number
   * @param idNumber
  **/
  public UserProfile idNumber(String idNumber) {
    this.idNumber = idNumber;
    return this;
  }

  /**
   * Income tax number
   * @param incomeTaxNumber
  **/
  public UserProfile incomeTaxNumber(String incomeTaxNumber) {
    this.incomeTaxNumber = incomeTaxNumber;
    return this;
  }

  /**
   * User last name
   * @param lastName
  **/
  public UserProfile lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * User middle name
   * @param middleName
  **/
  public UserProfile middleName(String middleName) {
    this.middleName = middleName;
    return this;
  }

  /**
   * Mobile number
   * @param mobile
  **/
  public UserProfile mobile(String mobile) {
    this.mobile = mobile;
    return this;
  }

  /**
   * the locale code that the user is using on their handset
   * @param osLanguageCode
  **/
  public UserProfile osLanguageCode(String osLanguageCode) {
    this.osLanguageCode = osLanguageCode;
    return this;
  }

  /**
   * OS type
   * @param osType
  **/
  public UserProfile osType(String osType) {
    this.osType = osType;
    return this;
  }

  /**
   * the OS version of the users handset
   * @param osVersion
  **/
  public UserProfile osVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  /**
   * application Version
   * @param appVersion
  **/
  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  /**
   * the preferred currency code for the user
   * @param currencyCode
  **/
  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  /**
   * User first name
   * @param firstName
  **/
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * handset model
   * @param handsetModel
  **/
  public void setHandsetModel(String handsetModel) {
    this.handsetModel = handsetModel;
  }

  /**
   * Id number
   * @param idNumber
  **/
  public void setIdNumber(String idNumber) {
    this.idNumber = idNumber;
  }

  /**
   * Income tax number
   * @param incomeTaxNumber
  **/
  public void setIncomeTaxNumber(String incomeTaxNumber) {
    this.incomeTaxNumber = incomeTaxNumber;
  }

  /**
   * User last name
   * @param lastName
  **/
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * User middle name
   * @param middleName
  **/
  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  /**
   * Mobile number
   * @param mobile
  **/
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  /**
   * the locale code that the user is using on their handset
   * @param osLanguageCode
  **/
  public void setOsLanguageCode(String osLanguageCode) {
    this.osLanguageCode = osLanguageCode;
  }

  /**
   * OS type
   * @param osType
  **/
  public void setOsType(String osType) {
    this.osType = osType;
  }

  /**
   * the OS version of the users handset
   * @param osVersion
  **/
  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  /**
   * the unit system
   * @param unitSystem
  **/
  public void setUnitSystem(String unitSystem) {
    this.unitSystem = unitSystem;
  }

  @Override
  public String toString() {
    // The output includes mobile, idNumber and incomeTaxNumber exactly as stored, one field per
    // line in declaration order.
    StringBuilder sb = new StringBuilder();
    sb.append("class UserProfile {\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    middleName: ").append(toIndentedString(middleName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
    sb.append("    incomeTaxNumber: ").append(toIndentedString(incomeTaxNumber)).append("\n");
    sb.append("    idNumber: ").append(toIndentedString(idNumber)).append("\n");
    sb.append("    unitSystem: ").append(toIndentedString(unitSystem)).append("\n");
    sb.append("    osLanguageCode: ").append(toIndentedString(osLanguageCode)).append("\n");
    sb.append("    osVersion: ").append(toIndentedString(osVersion)).append("\n");
    sb.append("    osType: ").append(toIndentedString(osType)).append("\n");
    sb.append("    appVersion: ").append(toIndentedString(appVersion)).append("\n");
    sb.append("    handsetModel: ").append(toIndentedString(handsetModel)).append("\n");
    sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * the unit system
   * @param unitSystem
  **/
  public UserProfile unitSystem(String unitSystem) {
    this.unitSystem = unitSystem;
    return this;
  }
}
