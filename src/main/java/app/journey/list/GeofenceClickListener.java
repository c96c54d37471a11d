/*
 * Forwards a row click to the adapter's click handler with the geofence ID captured at bind time.
 * The handler is read when the click happens, so one set after binding still receives it.
 */
package app.journey.list;

import android.view.View;

class GeofenceClickListener implements View.OnClickListener {

    // parent objects
    final GeofenceAdapter adapter;
    final String geofenceId;

    GeofenceClickListener(GeofenceAdapter adapter, String geofenceId) {
        this.adapter    = adapter;
        this.geofenceId = geofenceId;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onGeofenceClick(v, geofenceId);
    }
}
