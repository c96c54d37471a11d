/*
 * Dialog button listener that sends any click to the geofence detail activity's onDialogConfirmed
 * handler, whichever button index it receives.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class GeofencesDetailCancelListener implements DialogInterface.OnClickListener {
  final GeofencesDetailActivity activity;

  GeofencesDetailCancelListener(GeofencesDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onDialogConfirmed();
  }
}
