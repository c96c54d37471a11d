package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Asks for location while the app is in use only (coarse location). The result arrives with
 * request code 101.
 */
class AllowInAppListener implements View.OnClickListener {
    final LocationPermissionActivity activity;
    final Dialog dialog;

    AllowInAppListener(LocationPermissionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
    }
}
