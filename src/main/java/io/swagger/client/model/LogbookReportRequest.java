/*
 * Holds the nine values of a logbook report request as a mutable bean that Gson maps to and from
 * JSON through the @SerializedName keys. Each value can be set by a chaining method that returns
 * this or by a void setter, and read back by a getter. All fields start as null, so any value
 * never set stays null. equals, hashCode and toString all walk the same nine fields in the same
 * order, so a field added later must be added to all three to keep them consistent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * LogbookReportRequest
 */

public class LogbookReportRequest {
  /**
   * The key given to SerializedName, not the Java field name, is what Gson reads and writes, so
   * renaming the field leaves the JSON unchanged.
   */
  @SerializedName("logbookDescription")
  private String logbookDescription = null;

  @SerializedName("contactNumber")
  private String contactNumber = null;

  /**
   * Joda DateTime values are stored as given; in equals two values match only when both instant
   * and chronology (including zone) match.
   */
  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  /**
   * The JSON key starts with a capital V while the field does not; Gson matches keys by exact
   * case, so a payload using vehicleId would leave this field null.
   */
  @SerializedName("VehicleId")
  private String vehicleId = null;

  @SerializedName("vehicleName")
  private String vehicleName = null;

  /**
   * Boxed Double, so null can stand for no value; in equals, Double.equals treats NaN as equal to
   * NaN but 0.0 as different from -0.0.
   */
  @SerializedName("utcOffset")
  private Double utcOffset = null;

  @SerializedName("employeeName")
  private String employeeName = null;

  @SerializedName("employeeEmail")
  private String employeeEmail = null;

  /**
   * Chaining setter that returns this, so calls can be strung together, e.g. new
   * LogbookReportRequest().vehicleId(id).startDate(from).endDate(to); none of the setters checks
   * its value.
   */
  public LogbookReportRequest logbookDescription(String logbookDescription) {
    this.logbookDescription = logbookDescription;
    return this;
  }

   /**
   * Get logbookDescription
   * @return logbookDescription
  **/
  public String getLogbookDescription() {
    return logbookDescription;
  }

  public void setLogbookDescription(String logbookDescription) {
    this.logbookDescription = logbookDescription;
  }

  public LogbookReportRequest contactNumber(String contactNumber) {
    this.contactNumber = contactNumber;
    return this;
  }

   /**
   * Get contactNumber
   * @return contactNumber
  **/
  public String getContactNumber() {
    return contactNumber;
  }

  public void setContactNumber(String contactNumber) {
    this.contactNumber = contactNumber;
  }

  public LogbookReportRequest startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

   /**
   * Get startDate
   * @return startDate
  **/
  public DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public LogbookReportRequest endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * Get endDate
   * @return endDate
  **/
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  public LogbookReportRequest vehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }

   /**
   * Get vehicleId
   * @return vehicleId
  **/
  public String getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public LogbookReportRequest vehicleName(String vehicleName) {
    this.vehicleName = vehicleName;
    return this;
  }

   /**
   * Get vehicleName
   * @return vehicleName
  **/
  public String getVehicleName() {
    return vehicleName;
  }

  public void setVehicleName(String vehicleName) {
    this.vehicleName = vehicleName;
  }

  public LogbookReportRequest utcOffset(Double utcOffset) {
    this.utcOffset = utcOffset;
    return this;
  }

   /**
   * Get utcOffset
   * @return utcOffset
  **/
  public Double getUtcOffset() {
    return utcOffset;
  }

  public void setUtcOffset(Double utcOffset) {
    this.utcOffset = utcOffset;
  }

  public LogbookReportRequest employeeName(String employeeName) {
    this.employeeName = employeeName;
    return this;
  }

   /**
   * Get employeeName
   * @return employeeName
  **/
  public String getEmployeeName() {
    return employeeName;
  }

  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  public LogbookReportRequest employeeEmail(String employeeEmail) {
    this.employeeEmail = employeeEmail;
    return this;
  }

   /**
   * Get employeeEmail
   * @return employeeEmail
  **/
  public String getEmployeeEmail() {
    return employeeEmail;
  }

  public void setEmployeeEmail(String employeeEmail) {
    this.employeeEmail = employeeEmail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // A same-reference match returns at once and skips the nine field comparisons.
    if (this == o) {
      return true;
    }
    // Exact class check rather than instanceof, so an instance of any subclass never equals an
    // instance of this class, which keeps equals symmetric.
    if (o == null || LogbookReportRequest.class != o.getClass()) {
      return false;
    }
    LogbookReportRequest logbookReportRequest = (LogbookReportRequest) o;
    // Objects.equals counts two nulls as equal, so two fresh instances with nothing set are equal;
    // the && chain stops at the first field that differs.
    return Objects.equals(this.logbookDescription, logbookReportRequest.logbookDescription) &&
        Objects.equals(this.contactNumber, logbookReportRequest.contactNumber) &&
        Objects.equals(this.startDate, logbookReportRequest.startDate) &&
        Objects.equals(this.endDate, logbookReportRequest.endDate) &&
        Objects.equals(this.vehicleId, logbookReportRequest.vehicleId) &&
        Objects.equals(this.vehicleName, logbookReportRequest.vehicleName) &&
        Objects.equals(this.utcOffset, logbookReportRequest.utcOffset) &&
        Objects.equals(this.employeeName, logbookReportRequest.employeeName) &&
        Objects.equals(this.employeeEmail, logbookReportRequest.employeeEmail);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, with a null field adding 0, so equal
    // objects always get equal hashes.
    return Objects.hash(logbookDescription, contactNumber, startDate, endDate, vehicleId, vehicleName, utcOffset, employeeName, employeeEmail);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LogbookReportRequest {\n");
    
    sb.append("    logbookDescription: ").append(toIndentedString(logbookDescription)).append("\n");
    sb.append("    contactNumber: ").append(toIndentedString(contactNumber)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
    sb.append("    vehicleName: ").append(toIndentedString(vehicleName)).append("\n");
    sb.append("    utcOffset: ").append(toIndentedString(utcOffset)).append("\n");
    sb.append("    employeeName: ").append(toIndentedString(employeeName)).append("\n");
    sb.append("    employeeEmail: ").append(toIndentedString(employeeEmail)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Puts four spaces after every line break so a multi-line value lines up under its field
    // label, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
