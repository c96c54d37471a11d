package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Asks for location all the time: coarse location and, from API 29, background location. The
 * result arrives with request code 101.
 */
class AllowAllListener implements View.OnClickListener {
    final LocationPermissionActivity activity;
    final Dialog dialog;

    AllowAllListener(LocationPermissionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(activity, permissions, 101);
    }
}
