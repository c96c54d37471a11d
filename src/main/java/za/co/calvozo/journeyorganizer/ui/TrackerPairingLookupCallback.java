/*
 * Callback for a tracker lookup made during pairing, holding the tracker's MAC address and serial
 * number. On success it checks the local tracker record: a tracker that is unknown, has no
 * vehicle, or already belongs to the vehicle being edited opens the pairing detail screen; any
 * other tracker leads to the reassign dialog. On failure it shows the release dialog and hides
 * progress.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

class TrackerPairingLookupCallback implements ApiManager.ResultCallback {
    final TrackerPairingActivity activity;
    /**
     * tag holds the MAC address passed as deviceId, and requestCode holds the serial number passed
     * as serialNo.
     */
    final String tag;
    final int requestCode;

    TrackerPairingLookupCallback(TrackerPairingActivity activity, String deviceId, int serialNo) {
        this.activity = activity;
        tag = deviceId;
        requestCode = serialNo;
    }

    @Override
    public void onSuccess(Object obj) {
        DBTracker tracker = activity.trackerRepository.getTrackerByMacAddress(tag);
        // The null check comes first so the getVehicleId calls never run on a missing tracker; the
        // empty check comes before equals for the same reason.
        if (
                tracker == null
                || TextUtils.isEmpty(tracker.getVehicleId())
                || tracker.getVehicleId().equals(activity.editVehicleName)
        ) {
            Intent intent = new Intent(activity, TrackerPairingDetailActivity.class);
            intent.putExtra("TrackerPairingDetailActivity.BLE_TRACKER_MAC", tag);
            intent.putExtra("TrackerPairingDetailActivity.BLE_TRACKER_SERIAL", requestCode);
            intent.putExtra("EDIT_VEHICLE_NAME", activity.editVehicleName);
            // This branch clears the pairing flag and progress itself before leaving; the reassign
            // branch below does neither here.
            activity.pairingInProgress = false;
            activity.setProgressVisible(false);
            activity.startActivity(intent);
            return;
        }
        // A tracker owned by another vehicle gets the reassign dialog with the same MAC and serial.
        activity.showReassignDialog(tag, requestCode);
    }

    @Override
    public void onFailure(Throwable th) {
        // Failure hides progress but leaves pairingInProgress unchanged.
        activity.showReleaseDialog(tag, requestCode);
        activity.setProgressVisible(false);
    }
}
