/*
 * When the dialog is cancelled, for example with back or an outside tap, the activity's odometer
 * is reset.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

 class VehicleDetailCancelListener implements DialogInterface.OnCancelListener {
    final VehicleDetailEditActivity activity;

     VehicleDetailCancelListener(VehicleDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resetOdometer();
    }
};
