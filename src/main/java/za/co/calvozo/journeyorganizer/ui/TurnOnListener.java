package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

/**
 * "Turn on": offers the location choices. The button stays disabled until the permission result
 * comes back.
 */
class TurnOnListener implements View.OnClickListener {
    final LocationPermissionActivity activity;

    TurnOnListener(LocationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnTurnOn.setEnabled(false);
        activity.showPermissionDialog(activity);
    }
}
