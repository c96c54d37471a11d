package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the click to the edit activity, whichever button was pressed.
 */
class VehicleDetailDismissListener3 implements DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;

    VehicleDetailDismissListener3(VehicleDetailEditActivity vehicleDetailEditActivity) {
        this.activity = vehicleDetailEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.leaveWithoutSaving();
    }
}
