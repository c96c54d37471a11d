/*
 * Receives map events from the JS bridge for GeofencesDetailActivity; of these callbacks only a
 * fence resize does anything. A resize copies the fence id, centre, radius and a new sync time
 * onto the activity's geofence, then posts a CountdownRunnable on the activity's handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;

class GeofenceBridgeListener implements JSBridgeObject.JSBridgeObjectListener {
    final GeofencesDetailActivity activity;

    GeofenceBridgeListener(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFenceCreated(JSONObject fenceObject) {

    }

    @Override
    public void onFenceResized(JSONObject fenceObject) {
        try {
            // The setters run in order. A missing or mistyped key throws JSONException at that
            // point, so fields set before it stay updated and the runnable is not posted.
            activity.geofence.setGeofenceId(fenceObject.getString("fenceId"));
            activity.geofence.setLatitude(fenceObject.getJSONObject("latLng").getDouble("lat"));
            activity.geofence.setLongitude(fenceObject.getJSONObject("latLng").getDouble("lng"));
            activity.geofence.setRadius(fenceObject.getInt("radius"));
            activity.geofence.setAddress("...");
            activity.geofence.setLastSynchronised(new Date());

            // A one-element array, so the count, starting at 5, is shared by reference with the
            // runnable.
            int[] counter = new int[]{5};

            Runnable looper = new CountdownRunnable(this, counter);

            activity.handler.postDelayed(looper, 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether or not parsing succeeded.
        AppLog.log("Json " + fenceObject.toString());
    }

    @Override
    public void onFenceCategorized(JSONObject fenceObject) {

    }

    @Override
    public void onPathCategorized(JSONObject pathObject) {

    }

    @Override
    public void onSplit(JSONObject points) {

    }

    @Override
    public void onPictureSaved(String newPictureId) {

    }

    @Override
    public void onPictureError() {

    }
}
