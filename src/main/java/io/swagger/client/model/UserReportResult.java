/*
 * A read-only Gson model of a report entry, whose getters return the fields as parsed. reportName
 * and status are plain strings, and input stays Base64 text that the caller must decode.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * A report of a user: kind (reportName), status, the request as Base64 JSON (input).
 */
public class UserReportResult {
  @SerializedName("id")
  private String id = null;

  @SerializedName("reportName")
  private String reportName = null;

  @SerializedName("status")
  private String status = null;

  @SerializedName("input")
  private String input = null;

  /**
   * ApiClient's DateTimeTypeAdapter reads both timestamps, keeping the offset the server sent; an
   * empty string yields null.
   */
  @SerializedName("createdAt")
  private DateTime createdAt = null;

  @SerializedName("updatedAt")
  private DateTime updatedAt = null;

  public String getId() {
    return id;
  }

  public String getReportName() {
    return reportName;
  }

  public String getStatus() {
    return status;
  }

  public String getInput() {
    return input;
  }

  public DateTime getCreatedAt() {
    return createdAt;
  }

  public DateTime getUpdatedAt() {
    return updatedAt;
  }
}
