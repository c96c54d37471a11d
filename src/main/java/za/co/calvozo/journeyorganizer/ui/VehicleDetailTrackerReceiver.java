/*
 * Updates the vehicle detail screen from tracker broadcasts. onReceive reads the action and two
 * string extras. A connect sets the status labels to "-" and shows the static Bluetooth icon, a
 * trackers-changed action refreshes the status, and an update action branches on UPDATE_TYPE.
 * Update payloads in EXTRA_DATA are read as serial:value and shown only when the serial matches
 * the tracker paired to the activity's vehicle. The activity's clock field is shared by all update
 * types and limits BLE and API upload handling to one per second.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

class VehicleDetailTrackerReceiver extends BroadcastReceiver {
  final VehicleDetailActivity activity;

  VehicleDetailTrackerReceiver(VehicleDetailActivity target) {
    activity = target;
  }

  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Either extra may be absent. updateType is checked for emptiness before it is compared, and
    // extraData is checked wherever it is split.
    String extraData = intent.getStringExtra("EXTRA_DATA");
    String updateType = intent.getStringExtra("UPDATE_TYPE");

    // These are separate ifs rather than else-ifs, but an intent carries one action, so only one
    // branch matches.
    if (action.equals("sanjilogbook.ACTION_TRACKER_CONNECTED")) {
      activity.updateTrackerStatus();

      activity.vehiclePairedTrackerFirmwareUpdate.setVisibility(View.VISIBLE);
      activity.getVehiclePairedTrackerAssistUpdate.setVisibility(View.VISIBLE);

      // "-" fills the firmware, BLE upload and assist labels until update broadcasts bring real
      // values.
      activity.vehiclePairedTrackerFirmwareUpdate.setText(String.format(activity.getString(R.string.tracker_activity_firmware_update),"-"));
      activity.vehiclePairedTrackerBleUpload.setText(String.format(activity.getString(R.string.tracker_activity_ble_upload),"-"));
      activity.getVehiclePairedTrackerAssistUpdate.setText(String.format(activity.getString(R.string.tracker_activity_assist_update),"-"));
      activity.bluetoothIcon.setVisibility(View.VISIBLE);
      activity.bluetoothIcon.setImageDrawable(context.getDrawable(R.drawable.bluetooth_icon_static));
      activity.tintBluetoothIconAccent();

    }

    if (action.equals("sanjilogbook.ACTION_TRACKERS_CHANGED")) {
      activity.updateTrackerStatus();
    }

    if (action.equals("ACTION_TRACKER_UPDATE")) {
      if (!TextUtils.isEmpty(updateType)) {
        // Type strings are matched exactly as spelled here, so the sender must use the same
        // spelling.
        if (updateType.equals("FIRMWARE_UPATE")) {
          if (!TextUtils.isEmpty(extraData)) {

            // Firmware and assist updates stamp clock and animate without checking the throttle.
            // Because they move clock forward, a BLE or API upload arriving in the next second is
            // then dropped.
            activity.clock = org.joda.time.DateTime.now();
            activity.startBluetoothAnimation();
            DBVehicle vehicle = activity.vehicleDatabase.getVehicleById(activity.vehicleId);
            if (vehicle != null) {
              if (vehicle.getTrackerSerialNumber() != null) {
                // For example, extraData "1234:5" splits into serial "1234" and value "5". If the
                // paired serial is 1234, the label is formatted with 5; any other serial leaves
                // the label unchanged.
                if (TextUtils.split(extraData, ":")[0].equals(vehicle.getTrackerSerialNumber().toString())) {

                  activity.vehiclePairedTrackerFirmwareUpdate.setVisibility(View.VISIBLE);
                  activity.vehiclePairedTrackerFirmwareUpdate.setText(String.format(activity.getString(R.string.tracker_activity_firmware_update), TextUtils.split(extraData, ":")[1]));

                }
              }
            }

          }
        }
        if (updateType.equals("ASSIST_UPATE")) {
          if (!TextUtils.isEmpty(extraData)) {

            activity.clock = org.joda.time.DateTime.now();
            activity.startBluetoothAnimation();

            // The vehicle is re-read from the database on each broadcast, so the serial used for
            // matching reflects the current pairing.
            DBVehicle vehicle = activity.vehicleDatabase.getVehicleById(activity.vehicleId);
            if (vehicle != null) {
              if (vehicle.getTrackerSerialNumber() != null) {
                if (TextUtils.split(extraData, ":")[0].equals(vehicle.getTrackerSerialNumber().toString())) {

                  activity.getVehiclePairedTrackerAssistUpdate.setVisibility(View.VISIBLE);
                  activity.getVehiclePairedTrackerAssistUpdate.setText(String.format(activity.getString(R.string.tracker_activity_assist_update), TextUtils.split(extraData, ":")[1]));
                }
              }
            }
          }
        }
        if (updateType.equals("BLE_UPLOAD")) {
          if (!TextUtils.isEmpty(extraData)) {
            // Throttle: the upload is handled only if more than one second has passed since clock.
            // With clock at 10:00:00.500, a broadcast at 10:00:01.200 is dropped, while one at
            // 10:00:01.600 is handled and moves clock forward.
            if (org.joda.time.DateTime.now().minusSeconds(1).isAfter(activity.clock)) {
              activity.clock = org.joda.time.DateTime.now();
              activity.startBluetoothAnimation();
              DBVehicle vehicle = activity.vehicleDatabase.getVehicleById(activity.vehicleId);
              if (vehicle != null) {
                if (vehicle.getTrackerSerialNumber() != null) {
                  if (TextUtils.split(extraData, ":")[0].equals(vehicle.getTrackerSerialNumber().toString())) {
                    // A matching BLE upload shows its value and resets the firmware and assist
                    // labels to "-".
                    activity.vehiclePairedTrackerBleUpload.setText(String.format(activity.getString(R.string.tracker_activity_ble_upload), TextUtils.split(extraData, ":")[1]));

                    activity.vehiclePairedTrackerFirmwareUpdate.setVisibility(View.VISIBLE);
                    activity.vehiclePairedTrackerFirmwareUpdate.setText(String.format(activity.getString(R.string.tracker_activity_firmware_update), "-"));
                    activity.getVehiclePairedTrackerAssistUpdate.setVisibility(View.VISIBLE);
                    activity.getVehiclePairedTrackerAssistUpdate.setText(String.format(activity.getString(R.string.tracker_activity_assist_update), "-"));

                  }

                  // This count runs whenever the vehicle has a tracker serial, even if the serial
                  // in extraData does not match. It is the size of getAllTelemetryData, which
                  // takes no vehicle argument.
                  int count = activity.vehicleDatabase.getAllTelemetryData().size();

                  activity.getVehiclePairedTrackerApiUpload.setVisibility(View.VISIBLE);
                  activity.getVehiclePairedTrackerApiUpload.setText(String.format(activity.getString(R.string.tracker_activity_api_upload),count));
                }
              }
              // Status is refreshed after every BLE upload that passes the throttle, even when the
              // vehicle or its serial is missing.
              activity.updateTrackerStatus();
            }
          }
        }
        if (updateType.equals("API_UPLOAD")) {
          // API upload reads no payload. It shares clock with BLE upload, so between them the
          // telemetry count label changes at most once a second.
          if (org.joda.time.DateTime.now().minusSeconds(1).isAfter(activity.clock)) {
            activity.clock = org.joda.time.DateTime.now();
            int count = activity.vehicleDatabase.getAllTelemetryData().size();

            activity.getVehiclePairedTrackerApiUpload.setVisibility(View.VISIBLE);
            activity.getVehiclePairedTrackerApiUpload.setText(String.format(activity.getString(R.string.tracker_activity_api_upload), count));
          }
        }
      }
    }
  }
}
