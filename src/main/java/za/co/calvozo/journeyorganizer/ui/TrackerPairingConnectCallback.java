/*
 * Result callback for the tracker registration request. On a real success it sends the activity's
 * disconnect broadcast, clears pairingInProgress and the progress indicator, then opens
 * TrackerPairingDetailActivity carrying the MAC address, the serial number and the activity's
 * editVehicleName. On failure it only hides progress.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Opens the pairing detail screen after a successful API call.
 */
class TrackerPairingConnectCallback implements ApiManager.ResultCallback {
    final TrackerPairingActivity activity;
    final String macAddress;
    final int serialNumber;

    TrackerPairingConnectCallback(TrackerPairingActivity activity,
                                  String macAddress, int serialNumber) {
        this.activity = activity;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
    }

    @Override public void onSuccess(Object result) {
        // The API layer answers an HTTP error through onSuccess with "FAIL" (or "400").
        if ("FAIL".equals(result) || "400".equals(result)) {
            // A sentinel result is rerouted here so it gets the same handling as a thrown failure:
            // progress hidden and no detail screen opened.
            onFailure(new Throwable(String.valueOf(result)));
            return;
        }
        activity.sendDisconnectBroadcast();
        Intent intent = new Intent(activity, TrackerPairingDetailActivity.class);
        intent.putExtra("TrackerPairingDetailActivity.BLE_TRACKER_MAC", macAddress);
        intent.putExtra("TrackerPairingDetailActivity.BLE_TRACKER_SERIAL", serialNumber);
        intent.putExtra("EDIT_VEHICLE_NAME", activity.editVehicleName);
        activity.pairingInProgress = false;
        activity.setProgressVisible(false);
        activity.startActivity(intent);
    }

    /**
     * Every failure, including a rerouted sentinel, only hides the progress indicator;
     * pairingInProgress keeps its value.
     */
    @Override public void onFailure(Throwable cause) {
        activity.setProgressVisible(false);
    }
}
