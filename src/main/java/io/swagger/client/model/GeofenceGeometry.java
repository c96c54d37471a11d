/*
 * A GeoJSON point built fluently: type() and addCoordinatesItem() return this, so calls chain.
 * Coordinates are kept in the order they are added, so longitude goes in before latitude.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * GeoJSON point of a geofence centre: coordinates are [longitude, latitude].
 */
public class GeofenceGeometry {

  public enum TypeEnum {
    @SerializedName("Point")
    POINT
  }

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Starts as an empty list, never null, so addCoordinatesItem needs no check. getCoordinates
   * returns this same list.
   */
  @SerializedName("coordinates")
  private List<BigDecimal> coordinates = new ArrayList<BigDecimal>();

  public GeofenceGeometry type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public GeofenceGeometry addCoordinatesItem(BigDecimal coordinatesItem) {
    this.coordinates.add(coordinatesItem);
    return this;
  }

  public List<BigDecimal> getCoordinates() {
    return coordinates;
  }
}
