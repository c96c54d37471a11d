/*
 * Turns events from the trip map's JavaScript bridge into state on the trip detail activity. The
 * split, fence-created and path-categorized handlers parse their JSON on the calling thread, store
 * what they read on the activity, and then post a task to the UI thread so that views change only
 * there.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.location.Location;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.js.JSBridgeObject;

class TripsDetailBridgeListener implements JSBridgeObject.JSBridgeObjectListener {
  final TripsDetailActivity activity;

  TripsDetailBridgeListener(TripsDetailActivity target) {
    activity = target;
  }

  @Override public void onPictureSaved(String path) {

  }

  @Override public void onPictureError() {

  }

  @Override public void onSplit(JSONObject object) {
    // A fresh Location with an empty provider name replaces lastLocation even before parsing.
    activity.lastLocation = new Location("");
    try {
      activity.lastLocation.setLatitude(Double.parseDouble(object.getString("lat")));
      activity.lastLocation.setLongitude(Double.parseDouble(object.getString("lng")));
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    activity.runOnUiThread(new TripsDetailRefreshTask(this));
  }

  @Override public void onFenceCreated(JSONObject object) {
    timber.log.Timber.d("json " + object.toString());
    String lng = null;
    String lat = null;
    String vehicleRadius = null;
    try {
      vehicleRadius = object.getString("radius");
      lat = object.getString("lat");
      lng = object.getString("lng");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    // The geofence task is posted only when radius, lat and lng are all non-empty; a missing key
    // leaves its variable null and fails here. The radius is checked but not passed to the task.
    if ((!TextUtils.isEmpty(vehicleRadius)) && (!TextUtils.isEmpty(lat)) && ((!TextUtils.isEmpty(lng)))) {
      activity.runOnUiThread(new TripsGeofenceTask(this, lat, lng));
    }
  }

  @Override public void onFenceResized(JSONObject object) {

  }

  @Override public void onFenceCategorized(JSONObject object) {

  }

  @Override public void onPathCategorized(JSONObject object) {
    try {
      // The comparison is exact and case-sensitive. "Private" sets category 1 and "Business" sets
      // 2, while any other value, such as "private", leaves category unchanged and posts nothing.
      if (object.get("category").equals("Private")) {
        activity.category = 1;
        activity.runOnUiThread(new TripsPrivateCategoryTask(this));
      }
      if (object.get("category").equals("Business")) {
        activity.category = 2;
        activity.runOnUiThread(new TripsBusinessCategoryTask(this));
      }
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
  }
}
