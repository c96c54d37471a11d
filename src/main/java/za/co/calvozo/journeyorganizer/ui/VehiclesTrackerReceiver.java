/*
 * Reacts to tracker broadcasts for the vehicles screen. The trackers-changed action makes the
 * activity update its selected vehicle. A tracker update of one of three types with non-empty
 * extra data marks each vehicle whose tracker serial matches as connecting in the list adapter.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

class VehiclesTrackerReceiver extends BroadcastReceiver {
    final VehiclesActivity activity;

    VehiclesTrackerReceiver(VehiclesActivity vehiclesactivity) {
        this.activity = vehiclesactivity;
    }

    @Override
    public void onReceive(Context context, Intent intentRaw) {
        String action = intentRaw.getAction();
        String meta = intentRaw.getStringExtra("EXTRA_DATA");
        String updateType = intentRaw.getStringExtra("UPDATE_TYPE");
        List<DBVehicle> allVehicles = activity.repository.getAllVehicles();
        if (action.equals("sanjilogbook.ACTION_TRACKERS_CHANGED")) {
            activity.updateSelectedVehicle();
        }
        // activity.clock throttles these updates: one passes only if more than 700 ms have gone
        // since the last accepted one. For example, an update at +500 ms is dropped, and one at
        // +800 ms passes and resets clock.
        if (action.equals("ACTION_TRACKER_UPDATE")
            && !TextUtils.isEmpty(updateType)
            && (updateType.equals("FIRMWARE_UPATE")
                || updateType.equals("ASSIST_UPATE")
                || updateType.equals("BLE_UPLOAD"))
            && !TextUtils.isEmpty(meta)
            && org.joda.time.DateTime.now().minusMillis(700).isAfter(activity.clock)) {
            activity.clock = org.joda.time.DateTime.now();
            for (DBVehicle vehicle : allVehicles) {
                // Serials are matched against the text before the first colon of the extra data.
                // Vehicles without a serial are skipped, and every match is marked, not just the
                // first.
                if (vehicle.getTrackerSerialNumber() == null
                    || !vehicle.getTrackerSerialNumber().toString().equals(TextUtils.split(meta, ":")[0])) {
                    continue;
                }
                timber.log.Timber.d("Setting active vehicle");
                activity.adapter.setConnectingVehicle(vehicle);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
