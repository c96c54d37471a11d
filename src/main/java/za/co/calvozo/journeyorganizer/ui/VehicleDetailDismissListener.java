package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Dismiss listener of the "permission limited" dialog: nothing follows, unlike the permission
 * request of LocationPermissionOnDismiss.
 */
class VehicleDetailDismissListener implements DialogInterface.OnDismissListener {
    final VehicleDetailActivity activity;

    VehicleDetailDismissListener(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
