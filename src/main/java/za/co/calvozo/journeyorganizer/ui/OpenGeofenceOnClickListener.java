/*
 * Handles a dialog button press by opening GeofencesDetailActivity from the given
 * TripsDetailActivity, passing the stored geofence id under the "GEOFENCE_ID" extra, then
 * cancelling the dialog.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.content.Intent;

class OpenGeofenceOnClickListener implements DialogInterface.OnClickListener {
    final TripsDetailActivity activity;

    final String geofenceId;

    OpenGeofenceOnClickListener(TripsDetailActivity activity, String geofenceId) {
        this.activity = activity;

        this.geofenceId = geofenceId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getApplicationContext(), GeofencesDetailActivity.class);
        intent.putExtra("GEOFENCE_ID", geofenceId);
        activity.startActivity(intent);
        dialog.cancel();
    }
}
