/*
 * Dialog button handler that passes each click to the vehicle edit activity's validateAndSave,
 * leaving validation and saving wholly to that method.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Click listener class used by VehicleDetailEditActivity.
 */

class VehicleDetailEditConfirmListener implements DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;

    VehicleDetailEditConfirmListener(VehicleDetailEditActivity vehicleDetailEditActivity) {
        activity = vehicleDetailEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.validateAndSave();
    }
}
