/*
 * Reacts when the report-detail screen's geofence spinner loses its selection. It sets the
 * spinner's prompt to the nothing-selected text, which is read through the activity so it follows
 * the current configuration.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.AdapterView;

import za.co.calvozo.journeyorganizer.R;

class ReportDetailGeofenceSelectionListener implements AdapterView.OnItemSelectedListener {
  final ReportDetailGeofencesActivity activity;

  ReportDetailGeofenceSelectionListener(ReportDetailGeofencesActivity target) {
    activity = target;
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (activity.prefilled && position == activity.selectionCount) {

    }
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
    // setPrompt only changes the title shown when the spinner opens as a dialog. It does not
    // select a row.
    activity.geofenceSpinner.setPrompt(activity.getString(R.string.geofence_spinner_row_nothing_selected));
  }
}
