/*
 * Builds the JavaScript command strings sent to a web map, each a call of the form
 * command("action", GeoJSON FeatureCollection, settings). buildCommand and buildGeofenceCommand
 * assemble the JSON by hand from coordinates, Properties and stored geofences. buildCommand always
 * appends the display and unit settings from buildSettings, and buildGeofenceCommand does so when
 * a user is given. Coordinates are written longitude first, as GeoJSON requires. getGeofenceAlias
 * looks up the display name of a trip's start or end geofence.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import app.trip.data.DatabaseManager;

public final class MapUtils {

  /**
   * Multiplies by the screen density, so 16 dp at density 2.0 gives 32 px.
   */
  public static float dpToPx(Context context, float valueInDp) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return valueInDp * metrics.density;
  }

  /**
   * Indexed by category number: 0 maps to an empty name, 1 to Private and 2 to Business, and any
   * other number throws ArrayIndexOutOfBoundsException.
   */
  static String[] categoryNames = {"", "Private", "Business"};

  /**
   * The constructor takes latitude first, although every output writes longitude first.
   */
  public static class Coordinate {
    public final double longitude;
    public final double latitude;

    public Coordinate(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
    }
  }

  /**
   * Properties of the main feature in buildCommand, rendered by toString; toGeofenceFeature reads
   * its fields directly instead.
   */
  public static class Properties {
    String geofenceId;

    int category;
    Integer color;
    Integer radius;
    String name;
    String[] categoryNames = {"", "Private", "Business"};

    String colorJson;

    public Properties(String geofenceId, int category, Integer color, Integer radius,
                      String name) {
      // A null color becomes the bare literal null, so colorJson is never empty and toString
      // always writes a color member; any other color is written as its number in quotes.
      this.colorJson = color == null ? "null" : "\"" + color.toString() + "\"";
      this.geofenceId = geofenceId;
      this.category = category;
      this.color = color;
      this.radius = radius;
      this.name = name;
    }

    @Override
    public String toString() {
      // Output begins with the key itself, for example "properties" : {"id": "g1","category":
      // "Private","color": null,"radius": 50,"name": "Home"}, ready to be spliced into a feature.
      // Radius is left out when null, and name when null or empty.
      String jsonValue = (this.geofenceId != null ? "\"properties\" : {\"id\": \"" +
          this.geofenceId + "\"" : "\"properties\" : {") +
          ",\"category\": \"" + categoryNames[this.category] + "\"";

      jsonValue = jsonValue + (!TextUtils.isEmpty(colorJson) ? ",\"color\": " +
          colorJson : "");

      jsonValue = jsonValue + (radius != null ? ",\"radius\": " + radius +
          "" : "");

      jsonValue = jsonValue + (!TextUtils.isEmpty(name) ? ",\"name\": \"" +
          name + "\"" : "");

      jsonValue = jsonValue + "}";

      return jsonValue;
    }
  }

  public enum GeometryType {
    LINE_STRING,
    POINT
  }

  public enum WebMapAction {
    DRAW_GEOJSON, CATEGORIZE_TRIP, CAPTURE_PICTURE, RESIZE_GEOFENCE
  }

  /**
   * Builds one feature from points with the given geometry and properties, then one Point feature
   * per stored geofence, and closes with the user's settings. points and properties are both
   * dereferenced, so neither may be null. An empty points list yields an empty coordinates array.
   */
  public static String buildCommand(WebMapAction webMapAction,
                                    GeometryType geometryType,
                                    List<Coordinate> points, Properties properties,
                                    List<DBGeofence> dbGeofenceList, DBUser user) {

    String actionName = "";
    switch (webMapAction) {
      case CATEGORIZE_TRIP:
        actionName = "categorize-trip";
        break;
      case DRAW_GEOJSON:
        actionName = "draw-geojson";
        break;
      case CAPTURE_PICTURE:
        actionName = "capture-picture";
        break;
      case RESIZE_GEOFENCE:
        actionName = "resize-geofence";
        break;
    }

    String geometryName = "";
    switch (geometryType) {
      case POINT:
        geometryName = "Point";
        break;
      case LINE_STRING:
        geometryName = "LineString";
        break;
    }

    if (geometryName.equals(MapUtils.GeometryType.POINT) && points.size() > 1)
      return null;

    String startCoords = "command(    \"" + actionName + "\",{\"type\": \"FeatureCollection\"," +
        "\"features\": [{" + "\"type\": \"Feature\"," + "\"geometry\": {" +
        "\"type\": \"" + geometryName + "\"," +
        "\"coordinates\": [";

    String geofenceFeatures = "";

    // The leading comma separates the main feature from the geofence features that follow; the
    // comma after the last geofence is cut off below.
    if (dbGeofenceList != null && !dbGeofenceList.isEmpty()) {
      geofenceFeatures = geofenceFeatures + ",";
    }

    if (dbGeofenceList != null)
      for (DBGeofence dbGeofence : dbGeofenceList) {
        geofenceFeatures = geofenceFeatures + "{" + "\"type\":\"Feature\"," + "\"geometry\":{" +
            "\"type\":\"Point\"," + "\"coordinates\":[" + dbGeofence.getLongitude() + "," + dbGeofence.getLatitude() + "]},"
            + "\"properties\":{" + "\"id\":\"" + dbGeofence.getGeofenceId() + "\"," + "\"category\":\"" +
            categoryNames[dbGeofence.getCategory()] + "\"," +
            "\"radius\":" + dbGeofence.getRadius() + "," +
            "\"name\":\"" + dbGeofence.getAlias() + "\"}},";
      }

    if (!TextUtils.isEmpty(geofenceFeatures))
      geofenceFeatures = geofenceFeatures.substring(0, geofenceFeatures.length() - 1);

    // Closes the coordinates, geometry and first feature, adds the geofence features, then ends
    // the FeatureCollection and the call with the settings object as its last argument.
    String endCoords = "]}," + properties.toString() + "}" +
        geofenceFeatures + "] }," +
        buildSettings(user) + ");";


    StringBuilder coords = new StringBuilder();
    // Long tracks sent for a picture are thinned: the first and last points are kept, and every
    // selection-th point between them is sent. With 1000 points, selection is 998 / 278 + 1 = 4,
    // so indexes 1, 5, …, 997 are sent, 252 points in all. With 281 points, selection is 2 and 142
    // points are sent.
    if (actionName.equals("capture-picture") && points.size() > 280) {
      coords.append("");
      coords.append("[");
      coords.append(points.get(0).longitude);
      coords.append(",");
      coords.append(points.get(0).latitude);
      coords.append("],");

      // Sample the intermediate coordinates so that about 280 are sent in total
      int selection = (points.size() - 2) / 278 + 1;
      int index = 1; //Skip the first and last coordinate

      while (index < points.size() - 1) {

        try {
          coords.append("");
          coords.append("[");
          coords.append(points.get(index).longitude);
          coords.append(",");
          coords.append(points.get(index).latitude);
          coords.append("],");

          index += selection;
        } catch (IndexOutOfBoundsException e) {
          break;
        }
      }

      coords.append("");
      coords.append("[");
      coords.append(points.get(points.size() - 1).longitude);
      coords.append(",");
      coords.append(points.get(points.size() - 1).latitude);
      coords.append("],");
    } else {
      for (Coordinate point : points) {
        coords.append("");
        coords.append("[");
        coords.append(point.longitude);
        coords.append(",");
        coords.append(point.latitude);
        coords.append("],");
      }
    }

    String coordinateString = coords.toString();

    // Drops the comma after the last pair; an empty string means there were no points.
    return startCoords + (!TextUtils.isEmpty(coordinateString) ?
        coordinateString.substring(0, coordinateString.length() - 1)
        : coordinateString) + endCoords;
  }

  /**
   * Returns the alias of the trip's start geofence when getStart is true, and otherwise of its end
   * geofence. It falls back to the unknown_geofence string when the trip or manager is null, the
   * id is empty, no geofence has that id, or its alias is empty. getStart is unboxed, so it must
   * not be null.
   */
  public static String getGeofenceAlias(DatabaseManager databaseManager, DBTrip dbtrip, Boolean getStart) {
    String title = MyApp.instance.getString(R.string.unknown_geofence);
    if (dbtrip == null || databaseManager == null)
      return title;

    if (getStart) {
      String geofenceId = dbtrip.getStartGeofenceId();
      if (!TextUtils.isEmpty(geofenceId)) {
        DBGeofence dbGeofence = databaseManager.getGeofenceById(geofenceId);
        if (dbGeofence != null && !TextUtils.isEmpty(dbGeofence.getAlias()))
          title = dbGeofence.getAlias();
      }
    } else {
      String geofenceId = dbtrip.getEndGeofenceId();
      if (!TextUtils.isEmpty(geofenceId)) {
        DBGeofence dbGeofence = databaseManager.getGeofenceById(geofenceId);
        if (dbGeofence != null && !TextUtils.isEmpty(dbGeofence.getAlias()))
          title = dbGeofence.getAlias();
      }
    }

    return title;
  }

  /**
   * Renders one Point feature followed by a comma, which callers strip from the last feature. With
   * scrub, both values are rounded to two decimals in Locale.US so the separator is a dot, for
   * example 18.42398 becomes 18.42; otherwise full precision is written.
   */
  public static String toGeofenceFeature(Location location, Properties properties, Boolean scrub) {
    String longitude = scrub ? String.format(Locale.US, "%.2f", location.getLongitude()) :
        String.valueOf(location.getLongitude());

    String latitude = scrub ? String.format(Locale.US, "%.2f", location.getLatitude())
        : String.valueOf(location.getLatitude());

    return "{" + "\"type\":\"Feature\"," + "\"geometry\":{" +
        "\"type\":\"Point\"," + "\"coordinates\":[" + longitude + "," +
        latitude + "]},"
        + "\"properties\":{" + "\"id\":\"" + properties.geofenceId + "\"," + "\"category\":\"" +
        categoryNames[properties.category] + "\"," +
        "\"radius\":" + properties.radius + "," +
        "\"name\":\"" + properties.name + "\"}},";

  }

  /**
   * Puts dbGeofence first. For any action but CAPTURE_PICTURE it then adds every other geofence in
   * allGeofences, matched by id, so entries sharing the selected id are skipped. allGeofences must
   * not be null.
   */
  public static String buildGeofenceCommand(DBGeofence dbGeofence, List<DBGeofence> allGeofences,
                                            WebMapAction webMapAction, DBUser dbUser) {
    String actionName = "";
    Location location = new Location("");
    location.setLatitude(dbGeofence.getLatitude());
    location.setLongitude(dbGeofence.getLongitude());

    Properties properties = new Properties(dbGeofence.getGeofenceId(), dbGeofence.getCategory(),
        null, dbGeofence.getRadius(), dbGeofence.getAlias());
    String geofenceFeatures = toGeofenceFeature(location, properties, false);
    List<DBGeofence> filteredGeofences = new ArrayList<>();
    for (DBGeofence ng : allGeofences)
      if (!ng.getGeofenceId().equals(dbGeofence.getGeofenceId()))
        filteredGeofences.add(ng);

    if (webMapAction != WebMapAction.CAPTURE_PICTURE) {
      List<Pair<Location, Properties>> neighbourFeatures = new ArrayList<>();
      for (DBGeofence neighbourGf : filteredGeofences) {

        Properties nfp = new Properties(neighbourGf.getGeofenceId(),
            neighbourGf.getCategory(), null,
            neighbourGf.getRadius(), neighbourGf.getAlias());

        Location nl = new Location("");
        nl.setLatitude(neighbourGf.getLatitude());
        nl.setLongitude(neighbourGf.getLongitude());

        neighbourFeatures.add(new Pair<>(nl, nfp));
      }


      for (Pair<Location, Properties> np : neighbourFeatures) {
        // Once there are 100 or more neighbours, every neighbour's coordinates are rounded to two
        // decimals; with fewer, they are sent at full precision.
        if (neighbourFeatures.size() >= 100)
          geofenceFeatures = geofenceFeatures + toGeofenceFeature(np.first, np.second, true);
        else
          geofenceFeatures = geofenceFeatures + toGeofenceFeature(np.first, np.second, false);
      }
    }

    // Removes the trailing comma left by the last toGeofenceFeature call; the selected geofence
    // guarantees at least one feature.
    String features = geofenceFeatures.substring(0, geofenceFeatures.length() - 1);

    switch (webMapAction) {
      case CATEGORIZE_TRIP:
        actionName = "categorize-trip";
        break;
      case DRAW_GEOJSON:
        actionName = "draw-geojson";
        break;
      case CAPTURE_PICTURE:
        actionName = "capture-picture";
        break;
      case RESIZE_GEOFENCE:
        actionName = "resize-geofence";
    }

    // Settings are added only when a user is given, unlike buildCommand, which always calls
    // buildSettings.
    String geojson = "command(\"" + actionName + "\"," +
        "{\"type\": \"FeatureCollection\"," +
        "\"features\": [" + features + "]}" +
        (dbUser != null ? "," + buildSettings(dbUser) : "") +
        ");";

    AppLog.log(geojson);

    return geojson;
  }

  /**
   * Units are imperial only when the user's unit system is exactly "imperial", and metric
   * otherwise or without a user. Width is the screen width in dp minus 16, and height is the trip
   * card height in dp. For example, a screen 1080 px wide at density 3.0 gives width 360 − 16 =
   * 344. The lang entries carry localised labels from string resources.
   */
  private static String buildSettings(DBUser dbUser) {
    String unit = dbUser == null ? "metric" : dbUser.getUnitSystem().equals("imperial") ?
        "imperial" : "metric";

    String m_symbol = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_meter_symbol);
    String f_symbol = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_feet_symbol);
    String private_trip = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_private_trip);
    String business_trip = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_business_trip);
    String split_trip = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_split_trip);
    String geofence = MyApp.instance.getApplicationContext().getResources().getString(R.string.webmap_int_make_geofence);

    DisplayMetrics metrics = MyApp.instance.getResources().getDisplayMetrics();
    int width = (int) (metrics.widthPixels / metrics.density) - 16;
    int height = (int) (MyApp.instance.getResources().getDimension(R.dimen.trip_card_height) / metrics.density);

    String set = "{\"units\": \"" + unit + "\"," +
        "\"width\": " + width + ", " +
        "\"height\": " + height + "," +
        "\"lang\": {" + "\"m\": \"" + m_symbol + "\"," +
        "\"ft\": \"" + f_symbol + "\"," +
        "\"private\": \"" + private_trip + "\"," +
        "\"business\": \"" + business_trip + "\"," +
        "\"split\": \"" + split_trip + "\"," +
        "\"geofence\": \"" + geofence + "\"}}";

    return set;
  }

}
