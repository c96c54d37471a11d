/*
 * Connects the vehicle detail activity's view fields to the views in its layout, and later
 * disconnects them. The constructor finds each required view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. The pairing,
 * editing and manual sync buttons also get click listeners, and their raw views are kept on this
 * binding. unbind nulls every field the constructor set, detaches the three listeners and drops
 * the target, so each binding can be unbound only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class VehicleDetailActivityViewBinding<T extends VehicleDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, and that is what the
     * already-cleared check tests.
     */
    protected T target;

    /**
     * Raw button views are kept so unbind can detach their listeners after the typed fields on the
     * target are cleared.
     */
    private View pairingButtonView;
    private View editingButtonView;
    private View manualSyncButtonView;

    /**
     * Each findRequired call throws if its id is missing from source, and the quoted description
     * names the field in that error, so the layout must contain all the ids below.
     */
    public VehicleDetailActivityViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextView.class);
        target.vehicleLicencePlate = finder.findRequiredViewAsType(source, R.id.vehicle_licence_plate, "field 'vehicleLicencePlate'", TextView.class);
        target.vehicleYear = finder.findRequiredViewAsType(source, R.id.vehicle_year, "field 'vehicleYear'", TextView.class);
        target.vehicleMake = finder.findRequiredViewAsType(source, R.id.vehicle_make, "field 'vehicleMake'", TextView.class);
        target.vehicleModel = finder.findRequiredViewAsType(source, R.id.vehicle_model, "field 'vehicleModel'", TextView.class);
        target.vehiclePurchasePrice = finder.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
        target.vehiclePurchaseDate = finder.findRequiredViewAsType(source, R.id.vehicle_purchase_date, "field 'vehiclePurchaseDate'", TextView.class);
        target.vehicleOdometer = finder.findRequiredViewAsType(source, R.id.vehicle_odometer, "field 'vehicleOdometer'", TextView.class);
        target.vehicleOdometerDate = finder.findRequiredViewAsType(source, R.id.vehicle_odometer_date, "field 'vehicleOdometerDate'", TextView.class);
        target.vehiclePairedTrackerName = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_name, "field 'vehiclePairedTrackerName'", TextView.class);
        target.vehiclePairedTrackerSerial = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_serial, "field 'vehiclePairedTrackerSerial'", TextView.class);
        target.vehiclePairedTrackerFirmware = finder.findRequiredViewAsType(source, R.id.vehicle_paired_firmware, "field 'vehiclePairedTrackerFirmware'", TextView.class);
        target.vehiclePairedTrackerDate = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_date, "field 'vehiclePairedTrackerDate'", TextView.class);
        target.vehiclePairedTrackerFirmwareUpdate = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_firmware_update, "field 'vehiclePairedTrackerFirmwareUpdate'", TextView.class);
        target.getVehiclePairedTrackerAssistUpdate = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_assist_update, "field 'getVehiclePairedTrackerAssistUpdate'", TextView.class);
        target.vehiclePairedTrackerBleUpload = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_ble_upload, "field 'vehiclePairedTrackerBleUpload'", TextView.class);
        target.getVehiclePairedTrackerApiUpload = finder.findRequiredViewAsType(source, R.id.vehicle_paired_tracker_api_upload, "field 'getVehiclePairedTrackerApiUpload'", TextView.class);
        // Bound without a cast because the field is a plain View.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // Fetched as a plain View so the same object takes the listener and is kept for unbind;
        // castView then checks it is a Button.
        pairingButtonView = finder.findRequiredView(source, R.id.pairing_button, "field 'pairingButton' and method 'onClickPair'");
        target.pairingButton = finder.castView(pairingButtonView, R.id.pairing_button, "field 'pairingButton'", Button.class);
        // Each button listener is built with this binding and the target, so clicks reach the
        // activity.
        pairingButtonView.setOnClickListener(new PairClickListener(this, target));
        editingButtonView = finder.findRequiredView(source, R.id.editing_button, "field 'editingButton' and method 'onClickEdit'");
        target.editingButton = finder.castView(editingButtonView, R.id.editing_button, "field 'editingButton'", Button.class);
        editingButtonView.setOnClickListener(new EditClickListener(this, target));
        target.bluetoothIcon = finder.findRequiredViewAsType(source, R.id.bluetooth_icon, "field 'bluetoothIcon'", ImageView.class);
        manualSyncButtonView = finder.findRequiredView(source, R.id.manual_sync_button, "field 'manualSyncButton' and method 'onClickManualSyncButton'");
        target.manualSyncButton = finder.castView(manualSyncButtonView, R.id.manual_sync_button, "field 'manualSyncButton'", Button.class);
        // ManualSyncClickListener forwards accepted clicks to the activity's
        // onClickManualSyncButton.
        manualSyncButtonView.setOnClickListener(new ManualSyncClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is copied to a local so the check and the clears use one reference; a second call
        // finds it null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the views, so any use of them
        // after unbind gives a NullPointerException.
        target.fab = null;
        target.toolbar = null;
        target.vehicleName = null;
        target.vehicleLicencePlate = null;
        target.vehicleYear = null;
        target.vehicleMake = null;
        target.vehicleModel = null;
        target.vehiclePurchasePrice = null;
        target.vehiclePurchaseDate = null;
        target.vehicleOdometer = null;
        target.vehicleOdometerDate = null;
        target.vehiclePairedTrackerName = null;
        target.vehiclePairedTrackerSerial = null;
        target.vehiclePairedTrackerFirmware = null;
        target.vehiclePairedTrackerDate = null;
        target.vehiclePairedTrackerFirmwareUpdate = null;
        target.getVehiclePairedTrackerAssistUpdate = null;
        target.vehiclePairedTrackerBleUpload = null;
        target.getVehiclePairedTrackerApiUpload = null;
        target.divider = null;
        target.pairingButton = null;
        target.editingButton = null;
        target.bluetoothIcon = null;
        target.manualSyncButton = null;

        // Each listener holds this binding and the target, so detaching all three stops clicks
        // from reaching the activity.
        pairingButtonView.setOnClickListener(null);
        pairingButtonView = null;
        editingButtonView.setOnClickListener(null);
        editingButtonView = null;
        manualSyncButtonView.setOnClickListener(null);
        manualSyncButtonView = null;

        // Nulling target last marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
