/*
 * Reacts to ReportDetailTravelClaimActivity's vehicle spinner: losing the selection sets the
 * spinner's prompt to the nothing-selected string, while picking an item changes nothing.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.AdapterView;

import za.co.calvozo.journeyorganizer.R;

/**
 * Listens to the vehicle spinner of ReportDetailTravelClaimActivity.
 */
class VehicleSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Gives access to the activity's vehicleSpinner and its string resources.
     */
    final ReportDetailTravelClaimActivity activity;

    VehicleSelectedListener(ReportDetailTravelClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.vehicleSpinner.setPrompt(activity.getString(R.string.vehicle_spinner_row_nothing_selected));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
}
