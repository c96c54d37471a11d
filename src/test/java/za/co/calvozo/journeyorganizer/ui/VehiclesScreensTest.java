/*
 * Tests the vehicle list, vehicle detail, create form and tracker pairing screens. Each test
 * starts from the signed-in user with one vehicle, "Golf", set up by VehicleGeofenceScreens.
 * Screens are started and driven through AppHost: host.await waits for server round trips and
 * host.settle runs queued UI work. Outcomes are checked on screen, in the broadcasts sent, in the
 * local database, or after fetching from the server.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

/** Vehicle list, detail, create/edit and tracker pairing, against the replacement REST server. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesScreensTest extends VehicleGeofenceScreens {
    @Test
    public void vehicleCreatedWithTwoMatchingOdometerEntriesAppearsInList() {
        VehiclesActivity list = (VehiclesActivity) host.start(new Intent(app, VehiclesActivity.class));
        host.await(() -> list.adapter.getItemCount() == 1);
        list.fab.performClick();
        host.settle();
        VehicleDetailEditActivity edit = fillForm("12000", "12000");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        host.await(() -> host.top() instanceof VehicleDetailActivity);
        assertEquals("Polo", ((VehicleDetailActivity) host.top()).vehicleName.getText().toString());
        assertEquals("12000", ((VehicleDetailActivity) host.top()).vehicleOdometer.getText().toString());

        host.top().onBackPressed();
        host.settle();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.swipeRefreshLayout, "mListener")).onRefresh();
        host.await(() -> list.adapter.getItemCount() == 2);
    }

    @Test
    public void mismatchedOdometerEntriesAreRefused() {
        host.start(new Intent(app, VehicleDetailEditActivity.class));
        VehicleDetailEditActivity edit = fillForm("12000", "12500");
        assertEquals("", edit.vehicleOdometer.getText().toString());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        host.settle();
        assertEquals(app.getString(R.string.error_invalid_vehicle_odometer), edit.vehicleOdometer.getError().toString());
        assertEquals(1, db.getAllVehicles().size());
    }

    @Test
    public void vehicleDetailShowsTrackerSyncsAndShowsUploadProgress() {
        // The tracker is saved only to the local database and linked to Golf both ways, through
        // the tracker's vehicle id and the vehicle's tracker serial.
        DBTracker tracker = new DBTracker();
        tracker.setSerialNumber(4711);
        tracker.setMacAddress(MAC);
        tracker.setAlias("Unit");
        tracker.setCurrentFirmwareVersion(3);
        tracker.setVehicleId(golfId);
        db.saveTracker(DateTime.now(), tracker, false);
        DBVehicle golf = db.getVehicleById(golfId);
        golf.setTrackerSerialNumber(4711);
        db.saveVehicle(golf);

        VehicleDetailActivity detail = (VehicleDetailActivity) host.start(
                new Intent(app, VehicleDetailActivity.class).putExtra("EDIT_VEHICLE_NAME", golfId));
        // Serial 4711 is shown zero-padded to six digits as 004711, and the pairing button is gone
        // because a tracker is already linked.
        assertEquals("Serial No: 004711", detail.vehiclePairedTrackerSerial.getText().toString());
        assertEquals(View.GONE, detail.pairingButton.getVisibility());
        detail.manualSyncButton.performClick();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "za.co.calvozo.journeyorganizer.INTENT_REFRESH_BLE".equals(i.getAction())));
        // The progress extra reads "serial:percent", and "4711:42%" must show as "Firmware update:
        // 42%".
        app.sendBroadcast(new Intent("ACTION_TRACKER_UPDATE").putExtra("UPDATE_TYPE", "FIRMWARE_UPATE")
                .putExtra("EXTRA_DATA", "4711:42%"));
        host.settle();
        assertEquals("Firmware update: 42%", detail.vehiclePairedTrackerFirmwareUpdate.getText().toString());
    }

    @Test
    public void trackerFoundByScanIsRegisteredToVehicle() {
        VehicleDetailActivity detail = (VehicleDetailActivity) host.start(
                new Intent(app, VehicleDetailActivity.class).putExtra("EDIT_VEHICLE_NAME", golfId));
        detail.pairingButton.performClick();
        host.settle();
        TrackerPairingActivity pairing = (TrackerPairingActivity) host.top();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "sanjilogbook.ACTION_SCAN".equals(i.getAction())));
        BleDevice tracker = device(MAC, 4711);
        trackersInRange(tracker);
        assertEquals(1, pairing.trackerAdapter.getItemCount());
        tapFirstTracker(pairing);
        host.await(() -> host.top() instanceof TrackerPairingDetailActivity);

        TrackerPairingDetailActivity named = (TrackerPairingDetailActivity) host.top();
        assertEquals("Serial No: 004711", named.bleTrackerAddress.getText().toString());
        named.bleTrackerName.setText("Unit A");
        ((MyApp) app).setDevice(tracker);
        shadowOf(named).clickMenuItem(R.id.action_save);
        host.await(() -> host.top() instanceof VehicleDetailActivity);
        // Trackers are fetched from the server before the local database is checked for the
        // vehicle id and the new alias.
        Result trackers = new Result();
        api.fetchTrackers(trackers);
        await(trackers);
        assertEquals(golfId, db.getTrackerBySerialNumber(4711).getVehicleId());
        assertEquals("Unit A", db.getTrackerBySerialNumber(4711).getAlias());
    }

    @Test
    public void newTrackerNotYetNamedLeavesOnBack() {
        TrackerPairingDetailActivity named = (TrackerPairingDetailActivity) host.start(new Intent(app, TrackerPairingDetailActivity.class)
                .putExtra("TrackerPairingDetailActivity.BLE_TRACKER_MAC", MAC).putExtra("EDIT_VEHICLE_NAME", golfId));
        named.onBackPressed();
        assertTrue(named.isFinishing());
    }

    @Test
    public void trackerOfAnotherUserOffersReleaseWhichTheServerRefuses() {
        signUp("bob@example.com");
        server.registerTracker("bob@example.com", 4712);
        TrackerPairingActivity pairing = (TrackerPairingActivity) host.start(
                new Intent(app, TrackerPairingActivity.class).putExtra("EDIT_VEHICLE_NAME", golfId));
        trackersInRange(device(MAC, 4712));
        tapFirstTracker(pairing);
        host.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog release = (AlertDialog) ShadowDialog.getLatestDialog();
        release.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the pairing attempt has finished before the screen is checked.
        host.await(() -> !pairing.pairingInProgress);
        assertTrue(shows(pairing.getWindow().getDecorView(), app.getString(R.string.release_fail)));
        assertTrue(pairing == host.top());
    }
}
