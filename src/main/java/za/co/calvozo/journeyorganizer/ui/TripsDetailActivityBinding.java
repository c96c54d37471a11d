/*
 * Butter Knife view binding for TripsDetailActivity. The constructor finds each required view in
 * source, assigns it to the activity's fields and attaches listeners to the private, business and
 * edit buttons. unbind reverses this. The three button views are also kept here, so unbind can
 * still detach their listeners after the activity's fields are nulled. unbind may run only once;
 * after it the binding holds nothing.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import za.co.calvozo.journeyorganizer.R;

public class TripsDetailActivityBinding<T extends TripsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Kept apart from target.buttonEdit so unbind can still remove the listener after the target's
   * fields are cleared; the two fields below play the same role.
   */
  private View viewButtonEdit;

  private View viewButtonPrivate;

  private View viewButtonBusiness;

  public TripsDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type; the quoted
    // description names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webViewTripsDetail, "field 'webView'", WebView.class);
    target.vehicleNameOverlay = finder.findRequiredViewAsType(source, R.id.vehicle_name_overlay, "field 'vehicleNameOverlay'", TextView.class);
    target.categoryIcon = finder.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", ImageView.class);
    target.tripDateTime = finder.findRequiredViewAsType(source, R.id.trip_date_time, "field 'tripDateTime'", TextView.class);
    target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextView.class);
    target.tripDistance = finder.findRequiredViewAsType(source, R.id.trip_distance, "field 'tripDistance'", TextView.class);
    target.tripSummary = finder.findRequiredViewAsType(source, R.id.trip_summary, "field 'tripSummary'", EditText.class);
    // findRequiredView followed by castView keeps the untyped view for wiring the listener while
    // the field still gets a Button; the description names both field and method so an error
    // points at both.
    view = finder.findRequiredView(source, R.id.button_private, "field 'buttonPrivate' and method 'onClick'");
    target.buttonPrivate = finder.castView(view, R.id.button_private, "field 'buttonPrivate'", Button.class);
    viewButtonPrivate = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // double tap calls onClick once.
    // The private and business buttons share one onClick, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new TripsDetailDefaultClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_business, "field 'buttonBusiness' and method 'onClick'");
    target.buttonBusiness = finder.castView(view, R.id.button_business, "field 'buttonBusiness'", Button.class);
    viewButtonBusiness = view;
    view.setOnClickListener(new TripsDetailSecondClickListener(this, target));
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.slidingLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    view = finder.findRequiredView(source, R.id.button_edit, "field 'buttonEdit' and method 'onClickEdit'");
    target.buttonEdit = finder.castView(view, R.id.button_edit, "field 'buttonEdit'", Button.class);
    viewButtonEdit = view;
    // The edit button gets its own listener for onClickEdit, while the private and business
    // buttons go through onClick.
    view.setOnClickListener(new TripsDetailEditClickListener(this, target));
    target.tripEditContainer = finder.findRequiredViewAsType(source, R.id.trip_edit_container, "field 'tripEditContainer'", LinearLayout.class);
    target.infobarContainer = finder.findRequiredViewAsType(source, R.id.infobar_container, "field 'infobarContainer'", RelativeLayout.class);
    target.tripDateTimeStart = finder.findRequiredViewAsType(source, R.id.trip_date_time_start, "field 'tripDateTimeStart'", TextView.class);
    target.tripDateTimeEnd = finder.findRequiredViewAsType(source, R.id.trip_date_time_end, "field 'tripDateTimeEnd'", TextView.class);
    target.tripAddressStart = finder.findRequiredViewAsType(source, R.id.trip_address_start, "field 'tripAddressStart'", TextView.class);
    target.tripAddressEnd = finder.findRequiredViewAsType(source, R.id.trip_address_end, "field 'tripAddressEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds any views after unbinding.
    target.toolbar = null;
    target.webView = null;
    target.vehicleNameOverlay = null;
    target.categoryIcon = null;
    target.tripDateTime = null;
    target.vehicleName = null;
    target.tripDistance = null;
    target.tripSummary = null;
    target.buttonPrivate = null;
    target.buttonBusiness = null;
    target.frameLayout = null;
    target.slidingLayout = null;
    target.buttonEdit = null;
    target.tripEditContainer = null;
    target.infobarContainer = null;
    target.tripDateTimeStart = null;
    target.tripDateTimeEnd = null;
    target.tripAddressStart = null;
    target.tripAddressEnd = null;

    // Clearing the listeners drops the listener objects that still hold the target, so the views
    // no longer reference the activity.
    viewButtonPrivate.setOnClickListener(null);
    viewButtonPrivate = null;
    viewButtonBusiness.setOnClickListener(null);
    viewButtonBusiness = null;
    viewButtonEdit.setOnClickListener(null);
    viewButtonEdit = null;

    // Cleared last, so if detaching a listener throws, the binding still counts as bound.
    this.target = null;
  }
}
