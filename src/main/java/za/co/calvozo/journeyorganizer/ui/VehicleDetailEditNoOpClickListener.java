/*
 * Dialog button listener whose click takes no action, so pressing the button has only the dialog's
 * own effect, such as closing.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Click listener class used by VehicleDetailEditActivity.
 */

class VehicleDetailEditNoOpClickListener implements DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;

    VehicleDetailEditNoOpClickListener(VehicleDetailEditActivity vehicleDetailEditActivity) {
        activity = vehicleDetailEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //no-op
    }
}
