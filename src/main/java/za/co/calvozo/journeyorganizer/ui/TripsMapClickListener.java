/*
 * Click listener that moves the trip detail screen's geofence to the trip's last telemetry point,
 * passing "250" along with its coordinates as text.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;

class TripsMapClickListener implements View.OnClickListener {
    final TripsDetailActivity activity;
    TripsMapClickListener(TripsDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        List<DBTelemetryTrip> locations = activity.trip.getDBTelemetryTripList();
        // An absent or empty point list does nothing.
        if (locations != null && !locations.isEmpty()) {
            DBTelemetryTrip last = locations.get(locations.size() - 1);
            if (last != null) {
                String latitude = String.valueOf(last.getLatitude());
                String longitude = String.valueOf(last.getLongitude());

                // When a coordinate getter returns null, String.valueOf yields the text "null", so
                // points without both coordinates are skipped.
                if (!latitude.equals("null") && !longitude.equals("null")) {
                    activity.moveGeofence("250", latitude, longitude);
                }
            }
        }
    }
}
