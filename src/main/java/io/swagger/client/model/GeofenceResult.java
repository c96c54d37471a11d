/*
 * A read-only Gson model of a geofence returned by the server. Gson fills the fields by reflection
 * under their SerializedName keys, and a key missing from the JSON leaves its field null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A geofence as the server returns it.
 */
public class GeofenceResult {
  @SerializedName("id")
  private String id = null;

  /**
   * The key is "UserId" with a capital U, while UserProfileResponse reads "userId".
   */
  @SerializedName("UserId")
  private String userId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("radius")
  private Integer radius = null;

  @SerializedName("CategoryId")
  private Integer categoryId = null;

  /**
   * Reuses GeofenceGeometry, so its coordinates list holds [longitude, latitude].
   */
  @SerializedName("geometry")
  private GeofenceGeometry geometry = null;

  @SerializedName("address")
  private String address = null;

  public String getId() {
    return id;
  }

  public String getUserId() {
    return userId;
  }

  public String getName() {
    return name;
  }

  public String getSummary() {
    return summary;
  }

  public Integer getRadius() {
    return radius;
  }

  public Integer getCategoryId() {
    return categoryId;
  }

  public GeofenceGeometry getGeometry() {
    return geometry;
  }

  public String getAddress() {
    return address;
  }
}
