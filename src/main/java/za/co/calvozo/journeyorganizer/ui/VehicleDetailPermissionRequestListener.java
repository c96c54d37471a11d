/*
 * When its dialog is dismissed, asks VehicleDetailActivity for the coarse location permission, but
 * only on API 23 and later.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class VehicleDetailPermissionRequestListener implements DialogInterface.OnDismissListener {

    final VehicleDetailActivity activity;

    VehicleDetailPermissionRequestListener(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // Older versions grant manifest permissions at install time and lack requestPermissions,
        // so nothing happens there; the user's answer arrives in the activity's
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // This request code makes the activity open the tracker detail once granted.
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    VehicleDetailActivity.PERMISSION_REQUEST_TRACKER_DETAIL);

        }
    }
}
