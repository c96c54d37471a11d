/*
 * Reacts when the report-detail screen's vehicle spinner loses its selection. It sets the
 * spinner's prompt to the vehicle nothing-selected text, which is resolved through the activity's
 * resources.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.AdapterView;

import za.co.calvozo.journeyorganizer.R;

class ReportDetailVehicleSelectionListener implements AdapterView.OnItemSelectedListener {
  final ReportDetailGeofencesActivity activity;

  ReportDetailVehicleSelectionListener(ReportDetailGeofencesActivity target) {
    activity = target;
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (activity.prefilled && position == activity.pendingCount) {

    }
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
    // The prompt is the title of the spinner's dialog, so the current selection and the adapter
    // stay as they are.
    activity.vehicleSpinner.setPrompt(activity.getString(R.string.vehicle_spinner_row_nothing_selected));
  }
}
