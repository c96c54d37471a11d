/*
 * Handles the create-vehicle API result. On success it clears the saving state, opens the new
 * vehicle's detail screen, resets the vehicle filter to every stored vehicle and finishes the edit
 * screen. On failure it clears the same state and shows a snackbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.support.design.widget.Snackbar;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.FilterPreferences;

class VehicleCreateCallback implements ApiManager.ResultCallback {
    final VehicleDetailEditActivity activity;

    VehicleCreateCallback(VehicleDetailEditActivity vehicleDetailEditActivity) {
        this.activity = vehicleDetailEditActivity;
    }

    @Override
    public void onSuccess(Object result) {
        DBVehicle newVehicle = (DBVehicle) result;
        this.activity.setProgressVisible(false);
        this.activity.saving = false;
        Intent intent = new Intent(this.activity, VehicleDetailActivity.class);
        // The vehicle id is passed under the EDIT_VEHICLE_NAME key.
        intent.putExtra("EDIT_VEHICLE_NAME", newVehicle.getVehicleId());
        this.activity.startActivity(intent);
        List<DBVehicle> vehicles = this.activity.vehicles.getAllVehicles();
        // A set, so repeated ids collapse into one. The filter includes the new vehicle only if
        // getAllVehicles already returns it.
        Set<String> ids = new HashSet<>();
        for (DBVehicle vehicle : vehicles) {
            ids.add(vehicle.getVehicleId());
        }
        FilterPreferences.setFilterVehicles(ids, this.activity.getApplicationContext());
        this.activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.setProgressVisible(false);
        this.activity.saving = false;
        // Duration 0 is Snackbar.LENGTH_LONG, and the null listener hides the action button.
        Snackbar snackbar = Snackbar.make(this.activity.vehicleName, "Unable to create a vehicle", 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
