/*
 * Checks a geofence change, given as a code and a label, against the trip's start geofence and
 * then its end geofence. If the trip exists, a stored geofence is found and isWithinGeofence
 * accepts the pair, a conflict dialog for that geofence opens and nothing moves. Otherwise
 * moveGeofence runs.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;

class TripsGeofenceTask implements Runnable {
  final TripsDetailBridgeListener parent;
  final String code;
  final String label;

  TripsGeofenceTask(TripsDetailBridgeListener parent, String code, String label) {
    this.parent = parent;
    this.code = code;
    this.label = label;
  }

  @Override
  public void run() {
    // The start geofence is checked first, so when both match, only the start geofence appears in
    // the dialog.
    if (parent.activity.trip != null && !TextUtils.isEmpty(parent.activity.trip.getStartGeofenceId())) {
      DBGeofence geofence = parent.activity.tripRepository.getGeofenceById(parent.activity.trip.getStartGeofenceId());
      if (geofence != null && parent.activity.isWithinGeofence(code, label, geofence)) {
        parent.activity.showGeofenceConflictDialog(geofence.getGeofenceId(), geofence.getAlias(), "250", code, label);
        return;
      }
    }
    if (parent.activity.trip != null && !TextUtils.isEmpty(parent.activity.trip.getEndGeofenceId())) {
      DBGeofence geofence = parent.activity.tripRepository.getGeofenceById(parent.activity.trip.getEndGeofenceId());
      if (geofence != null && parent.activity.isWithinGeofence(code, label, geofence)) {
        parent.activity.showGeofenceConflictDialog(geofence.getGeofenceId(), geofence.getAlias(), "250", code, label);
        return;
      }
    }
    // Reached when there is no trip, an id is empty, a geofence is not found or none matches. The
    // dialog and this call both pass the same "250" string.
    parent.activity.moveGeofence("250", code, label);
  }
}
