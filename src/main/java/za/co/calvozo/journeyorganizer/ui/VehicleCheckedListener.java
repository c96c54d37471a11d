/*
 * Reacts to a vehicle switch on the trips screen: it marks the vehicle selection as changed, finds
 * that vehicle's item in the filter menu, flips the stored button with toggle, and hands the item
 * to the activity's onNavigationItemSelected, so the switch and the menu share one handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import za.co.calvozo.journeyorganizer.utils.AppLog;

import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

class VehicleCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final TripsActivity activity;
    final DBVehicle vehicle;
    final CompoundButton button;

    VehicleCheckedListener(TripsActivity activity, DBVehicle vehicle, CompoundButton button)
    {
        this.activity = activity;
        this.vehicle = vehicle;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.vehicleSelectionChanged = true;
        // Menu ids are a base plus the vehicle index. With the base 4236, vehicle 2 maps to item
        // 4238.
        final int itemId = TripsActivity.vehicleMenuIdBase.intValue() + vehicle.getVehicleIndex().intValue();
        MenuItem item = activity.filterView.getMenu().findItem(itemId);
        AppLog.log("onCheckedChanged item=" + itemId + ", itemTitle=" + item.getTitle());
        // toggle acts on the button given at construction, not necessarily on buttonView.
        button.toggle();
        activity.onNavigationItemSelected(item);
    }
}
