/*
 * A dialog button click resets the activity's odometer, whichever button id was pressed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

 class VehicleDetailDialogListener implements  DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;

     VehicleDetailDialogListener(VehicleDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.resetOdometer();
    }
}
