/*
 * A write-only Gson request body. Each setter stores its argument unchanged, and Gson writes the
 * fields under their SerializedName keys, leaving out any that are still null. The employee and
 * company fields are plain strings. The rest are a start and end date, vehicle and geofence ids
 * and names, a list of Integer categories and a numeric UTC offset.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Request of a geofence report.
 */
public class GeofenceReportRequest {
  @SerializedName("employeeName")
  private String employeeName = null;

  @SerializedName("employeeEmail")
  private String employeeEmail = null;

  @SerializedName("employeeNumber")
  private String employeeNumber = null;

  @SerializedName("companyName")
  private String companyName = null;

  @SerializedName("department")
  private String department = null;

  @SerializedName("contactNumber")
  private String contactNumber = null;

  /**
   * ApiClient's DateTimeTypeAdapter prints both dates as ISO-8601 in UTC with milliseconds,
   * whatever zone the DateTime carries. For example, 10:00 at +02:00 is sent as 08:00:00.000Z.
   */
  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  /**
   * The key starts with a capital V, as "GeofenceId" starts with a capital G, unlike the other
   * keys. Renaming either changes the JSON sent.
   */
  @SerializedName("VehicleId")
  private String vehicleId = null;

  @SerializedName("vehicleName")
  private String vehicleName = null;

  @SerializedName("GeofenceId")
  private String geofenceId = null;

  @SerializedName("geofenceName")
  private String geofenceName = null;

  @SerializedName("categories")
  private List<Integer> categories = null;

  /**
   * A Double, so a fractional offset such as 5.5 can be sent.
   */
  @SerializedName("utcOffset")
  private Double utcOffset = null;

  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  public void setEmployeeEmail(String employeeEmail) {
    this.employeeEmail = employeeEmail;
  }

  public void setEmployeeNumber(String employeeNumber) {
    this.employeeNumber = employeeNumber;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public void setContactNumber(String contactNumber) {
    this.contactNumber = contactNumber;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public void setVehicleName(String vehicleName) {
    this.vehicleName = vehicleName;
  }

  public void setGeofenceId(String geofenceId) {
    this.geofenceId = geofenceId;
  }

  public void setGeofenceName(String geofenceName) {
    this.geofenceName = geofenceName;
  }

  /**
   * Stores the caller's list itself, so changes made to it before serialization show in the JSON.
   */
  public void setCategories(List<Integer> categories) {
    this.categories = categories;
  }

  public void setUtcOffset(Double utcOffset) {
    this.utcOffset = utcOffset;
  }
}
