/*
 * Asks for coarse location permission as soon as a dialog on the vehicle screen closes, however it
 * was closed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class LocationPermissionOnDismiss implements DialogInterface.OnDismissListener {
    final VehicleDetailActivity activity;

    LocationPermissionOnDismiss(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runtime permission requests need API 23; on older versions nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }
}
