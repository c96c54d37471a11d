/*
 * Handles the update-vehicle API result. Both outcomes hide progress and clear the saving flag.
 * Success then finishes the edit screen, and failure keeps it open with a snackbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class VehicleUpdateCallback implements ApiManager.ResultCallback {
    final VehicleDetailEditActivity activity;

    VehicleUpdateCallback(VehicleDetailEditActivity vehicleDetailEditActivity) {
        this.activity = vehicleDetailEditActivity;
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.setProgressVisible(false);
        this.activity.saving = false;
        this.activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.setProgressVisible(false);
        this.activity.saving = false;
        // Duration 0 is Snackbar.LENGTH_LONG. The bar attaches to the vehicle name view, and the
        // null listener hides its action button.
        Snackbar snackbar = Snackbar.make(this.activity.vehicleName, "Unable to update the vehicle", 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
