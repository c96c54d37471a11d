/*
 * A read-only Gson model. Each field maps to the JSON key in its SerializedName and stays null
 * when the answer lacks that key.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * Metadata of a firmware or GPS assist binary.
 */
public class BinaryMeta {
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("version")
  private Integer version = null;

  @SerializedName("checksum")
  private Integer checksum = null;

  /**
   * ApiClient's DateTimeTypeAdapter reads both timestamps, keeping the offset that was sent and
   * turning an empty string into null.
   */
  @SerializedName("createdAt")
  private DateTime createdAt = null;

  @SerializedName("updatedAt")
  private DateTime updatedAt = null;

  public Integer getId() {
    return id;
  }

  public Integer getVersion() {
    return version;
  }

  public Integer getChecksum() {
    return checksum;
  }

  public DateTime getCreatedAt() {
    return createdAt;
  }

  public DateTime getUpdatedAt() {
    return updatedAt;
  }
}
