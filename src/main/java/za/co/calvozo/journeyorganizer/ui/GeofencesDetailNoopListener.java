/*
 * Dialog button listener that keeps a reference to the geofence detail activity but does nothing
 * when its button is clicked.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class GeofencesDetailNoopListener implements DialogInterface.OnClickListener {
  final GeofencesDetailActivity activity;

  GeofencesDetailNoopListener(GeofencesDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // no-op
  }
}
