/*
 * Opens VehicleDetailActivity for the vehicle at a fixed list position, passing that vehicle's id
 * in the EDIT_VEHICLE_NAME extra.
 */
package app.journey.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import za.co.calvozo.journeyorganizer.ui.VehicleDetailActivity;

class VehicleClickListener implements View.OnClickListener {
    final VehicleAdapter adapter;
    final int position;

    VehicleClickListener(VehicleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        // The position was fixed when the listener was made, so the id comes from whatever vehicle
        // is at that index when tapped. An index past the list's end throws.
        intent.putExtra("EDIT_VEHICLE_NAME", adapter.vehicles.get(position).getVehicleId());
        context.startActivity(intent);
    }
}
