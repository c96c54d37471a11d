/*
 * Fills ReportDetailTaxLogbookActivity's view fields from a layout source through ButterKnife's
 * Finder, then clears them on unbind. Each required lookup fails when the id is missing or the
 * view has the wrong type, and its message names the field. The two date buttons also get click
 * listeners. Their views are kept so unbind can remove those listeners, and unbind may run only
 * once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity.
 */
public class TaxLogbookViewBinder<T extends ReportDetailTaxLogbookActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the end-date view below is kept for the
   * same reason.
   */
  private View startDateButtonView;

  private View endDateButtonView;

  public TaxLogbookViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.employeeFullName = finder.findRequiredViewAsType(source, R.id.employeeName, "field 'employeeFullName'", AutoCompleteTextView.class);
    target.namesContainer = finder.findRequiredViewAsType(source, R.id.names_container, "field 'namesContainer'", LinearLayout.class);
    target.employeeEmail = finder.findRequiredViewAsType(source, R.id.employeeEmail, "field 'employeeEmail'", AutoCompleteTextView.class);
    target.employeeMobileNumber = finder.findRequiredViewAsType(source, R.id.employeeMobileNumber, "field 'employeeMobileNumber'", TextInputEditText.class);
    target.employeeMobileNumberContainer = finder.findRequiredViewAsType(source, R.id.employeeMobileNumberContainer, "field 'employeeMobileNumberContainer'", TextInputLayout.class);
    target.emailLoginForm = finder.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    target.profileDetailsCard = finder.findRequiredViewAsType(source, R.id.profile_details_card, "field 'profileDetailsCard'", CardView.class);
    target.taxDetailsLayout = finder.findRequiredViewAsType(source, R.id.tax_details_layout, "field 'taxDetailsLayout'", LinearLayout.class);
    target.startDate = finder.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextInputEditText.class);
    // Finding the untyped view first keeps it for the listener, while castView gives the typed
    // field and names it if the type is wrong.
    view = finder.findRequiredView(source, R.id.start_date_button, "field 'startDateButton' and method 'onClick'");
    target.startDateButton = finder.castView(view, R.id.start_date_button, "field 'startDateButton'", ImageButton.class);
    startDateButtonView = view;
    // The listener gets both the binder and the target; the end-date button below gets a
    // ReportDetailClickListenerCopy instead.
    view.setOnClickListener(new ReportDetailClickListener(this, target));
    target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.end_date_button, "field 'endDateButton' and method 'onClick'");
    target.endDateButton = finder.castView(view, R.id.end_date_button, "field 'endDateButton'", ImageButton.class);
    endDateButtonView = view;
    view.setOnClickListener(new ReportDetailClickListenerCopy(this, target));
    target.vehicleSpinner = finder.findRequiredViewAsType(source, R.id.vehicle_spinner, "field 'vehicleSpinner'", Spinner.class);
    target.reportDetailsLayout = finder.findRequiredViewAsType(source, R.id.report_details_layout, "field 'reportDetailsLayout'", LinearLayout.class);
    target.taxDetailsCard = finder.findRequiredViewAsType(source, R.id.tax_details_card, "field 'taxDetailsCard'", CardView.class);
    target.reportDescription = finder.findRequiredViewAsType(source, R.id.report_description, "field 'reportDescription'", AutoCompleteTextView.class);
    target.contentReportEditScroll = finder.findRequiredViewAsType(source, R.id.content_report_edit_scroll, "field 'contentReportEditScroll'", ScrollView.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.SplitLineHor1 = finder.findRequiredView(source, R.id.SplitLine_hor1, "field 'SplitLineHor1'");
    target.startDateError = finder.findRequiredViewAsType(source, R.id.start_date_error, "field 'startDateError'", TextView.class);
    target.endDateError = finder.findRequiredViewAsType(source, R.id.end_date_error, "field 'endDateError'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.employeeFullName = null;
    target.namesContainer = null;
    target.employeeEmail = null;
    target.employeeMobileNumber = null;
    target.employeeMobileNumberContainer = null;
    target.emailLoginForm = null;
    target.profileDetailsCard = null;
    target.taxDetailsLayout = null;
    target.startDate = null;
    target.startDateButton = null;
    target.endDate = null;
    target.endDateButton = null;
    target.vehicleSpinner = null;
    target.reportDetailsLayout = null;
    target.taxDetailsCard = null;
    target.reportDescription = null;
    target.contentReportEditScroll = null;
    target.frameLayout = null;
    target.fab = null;
    target.SplitLineHor1 = null;
    target.startDateError = null;
    target.endDateError = null;

    // Listeners are removed so the views no longer refer to the listener objects, which hold the
    // binder and the target.
    startDateButtonView.setOnClickListener(null);
    startDateButtonView = null;
    endDateButtonView.setOnClickListener(null);
    endDateButtonView = null;

    this.target = null;
  }
}
