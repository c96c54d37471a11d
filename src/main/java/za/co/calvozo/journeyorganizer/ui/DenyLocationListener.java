package za.co.calvozo.journeyorganizer.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Denying location ends the app, as a denied permission result does.
 */
class DenyLocationListener implements View.OnClickListener {
    final LocationPermissionActivity activity;
    final Dialog dialog;

    DenyLocationListener(LocationPermissionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
