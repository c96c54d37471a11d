/*
 * ButterKnife binding for the vehicle edit screen. The constructor stores each required view in
 * the target's fields, attaches a focus listener to the odometer field and a debounced click
 * listener to the purchase-date button, and keeps those two views. unbind nulls the fields,
 * removes both listeners and drops the target. A missing or wrongly typed view makes the required
 * lookups throw, quoting the field or method text.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class VehicleDetailEditActivity_ViewBinding<T extends VehicleDetailEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the focus listener; the target also holds this view as
   * vehicleOdometer.
   */
  private View odometerView;

  /**
   * The button has no target field, so this is the only reference unbind can use to remove its
   * listener.
   */
  private View purchaseDateButton;

  public VehicleDetailEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextInputEditText.class);
    target.vehicleLicencePlate = finder.findRequiredViewAsType(source, R.id.vehicle_licence_plate, "field 'vehicleLicencePlate'", TextInputEditText.class);
    target.vehicleMake = finder.findRequiredViewAsType(source, R.id.vehicle_make, "field 'vehicleMake'", TextInputEditText.class);
    target.vehicleModel = finder.findRequiredViewAsType(source, R.id.vehicle_model, "field 'vehicleModel'", TextInputEditText.class);
    target.vehicleYear = finder.findRequiredViewAsType(source, R.id.vehicle_year, "field 'vehicleYear'", TextInputEditText.class);
    target.vehiclePurchasePrice = finder.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextInputEditText.class);
    target.vehiclePurchaseDate = finder.findRequiredViewAsType(source, R.id.vehicle_purchase_date, "field 'vehiclePurchaseDate'", TextInputEditText.class);
    // onPasswordFocusLost runs on every focus change, both gaining and losing focus, with the
    // focus flag.
    view = finder.findRequiredView(source, R.id.vehicle_odometer, "field 'vehicleOdometer' and method 'onPasswordFocusLost'");
    target.vehicleOdometer = finder.castView(view, R.id.vehicle_odometer, "field 'vehicleOdometer'", TextInputEditText.class);
    odometerView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPasswordFocusLost(p0, p1);
      }
    });
    target.vehicleOdometerContainer = finder.findRequiredViewAsType(source, R.id.vehicle_odometer_container, "field 'vehicleOdometerContainer'", TextInputLayout.class);
    // Looked up only for its click handler; the message names just the method because no field
    // receives the view.
    view = finder.findRequiredView(source, R.id.vehicle_purchase_date_button, "method 'onClickVehiclePurchaseDateButton'");
    purchaseDateButton = view;
    // The debouncing listener drops further taps until its posted reset runs, so a fast double tap
    // reaches onClickVehiclePurchaseDateButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehiclePurchaseDateButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this guard makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.toolbar = null;
    target.vehicleName = null;
    target.vehicleLicencePlate = null;
    target.vehicleMake = null;
    target.vehicleModel = null;
    target.vehicleYear = null;
    target.vehiclePurchasePrice = null;
    target.vehiclePurchaseDate = null;
    target.vehicleOdometer = null;
    target.vehicleOdometerContainer = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    odometerView.setOnFocusChangeListener(null);
    odometerView = null;
    purchaseDateButton.setOnClickListener(null);
    purchaseDateButton = null;

    this.target = null;
  }
}
