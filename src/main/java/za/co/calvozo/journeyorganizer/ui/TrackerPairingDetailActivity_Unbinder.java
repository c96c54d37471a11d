/*
 * ButterKnife binding for TrackerPairingDetailActivity. The constructor finds seven views in the
 * source and assigns them to the target's fields. It wires the Bluetooth enable button to
 * onClickBle and the tracker name field to onEditorActionKey through listener classes. It keeps
 * the two views that carry listeners, so unbind can detach those listeners after clearing the
 * target's fields; unbind may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

@SuppressWarnings("unchecked")
public class TrackerPairingDetailActivity_Unbinder<T extends TrackerPairingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Raw button view kept after binding, so unbind can still remove its click listener once
   * target.bluetoothEnableBtn has been cleared.
   */
  private View bluetoothEnableView;

  private View bleTrackerNameView;

  public TrackerPairingDetailActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.bluetoothEnableBar = finder.findRequiredViewAsType(source, R.id.bluetooth_enable, "field 'bluetoothEnableBar'", RelativeLayout.class);
    target.bluetoothEnableMsg = finder.findRequiredViewAsType(source, R.id.bluetooth_enable_msg, "field 'bluetoothEnableMsg'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the plain View is needed again to attach the listener.
    view = finder.findRequiredView(source, R.id.bluetooth_enable_btn, "field 'bluetoothEnableBtn' and method 'onClickBle'");
    target.bluetoothEnableBtn = finder.castView(view, R.id.bluetooth_enable_btn, "field 'bluetoothEnableBtn'", TextView.class);
    bluetoothEnableView = view;
    view.setOnClickListener(new BleButtonClickListener(this, target));
    target.bleTrackerAddress = finder.findRequiredViewAsType(source, R.id.ble_tracker_address, "field 'bleTrackerAddress'", TextView.class);
    target.bleTrackerFirmwareVersion = finder.findRequiredViewAsType(source, R.id.ble_tracker_firmware_version, "field 'bleTrackerFirmwareVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.ble_tracker_name, "field 'bleTrackerName' and method 'onEditorActionKey'");
    target.bleTrackerName = finder.castView(view, R.id.ble_tracker_name, "field 'bleTrackerName'", EditText.class);
    bleTrackerNameView = view;
    ((TextView) view).setOnEditorActionListener(new TrackerPairingEditorActionListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.bluetoothEnableBar = null;
    target.bluetoothEnableMsg = null;
    target.bluetoothEnableBtn = null;
    target.bleTrackerAddress = null;
    target.bleTrackerFirmwareVersion = null;
    target.bleTrackerName = null;

    // Each listener holds this binding and the target activity; removing them stops the views from
    // calling into the activity after unbind.
    bluetoothEnableView.setOnClickListener(null);
    bluetoothEnableView = null;
    ((TextView) bleTrackerNameView).setOnEditorActionListener(null);
    bleTrackerNameView = null;

    this.target = null;
  }
}
