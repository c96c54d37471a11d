/*
 * Dialog button handler that leaves the vehicle edit screen without saving on any press, whichever
 * button index arrives.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class VehicleDetailEditDiscardListener implements DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;

    VehicleDetailEditDiscardListener(VehicleDetailEditActivity vehicleDetailEditActivity) {
        this.activity = vehicleDetailEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.leaveWithoutSaving();
    }
}
