/*
 * Binds the travel-claim report screen's views into fields of a ReportDetailTravelClaimActivity
 * and wires three buttons to the activity's single onClick handler. Those buttons are start date,
 * end date and vehicle cost, and the handler must tell them apart by the View passed in. The
 * constructor resolves every view by id through the Finder, so a layout missing any of these ids,
 * or holding a view of a different type, fails binding. unbind nulls every field, detaches the
 * three listeners through views kept in this class, and clears the target. After that, a second
 * unbind throws.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class ReportDetailTravelClaimActivityBinding<T extends ReportDetailTravelClaimActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept alongside target.startDateButton because unbind nulls that field before detaching the
   * listener, so this reference is still needed then.
   */
  private View startDateButtonView;

  /**
   * Same role as startDateButtonView, for the end-date button.
   */
  private View endDateButtonView;

  /**
   * Same role, for the vehicle-cost toggle, whose activity field is also nulled before its
   * listener is removed.
   */
  private View vehicleCostButtonView;

  public ReportDetailTravelClaimActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view by id and casts it to the given class. It throws
    // with the quoted field name if the id is missing or the view has another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout id employeeName feeds the field employeeFullName. Ids and field names differ in
    // several bindings below too, and error messages always quote the field name.
    target.employeeFullName = finder.findRequiredViewAsType(source, R.id.employeeName, "field 'employeeFullName'", AutoCompleteTextView.class);
    target.namesContainer = finder.findRequiredViewAsType(source, R.id.names_container, "field 'namesContainer'", LinearLayout.class);
    target.employeeEmail = finder.findRequiredViewAsType(source, R.id.employeeEmail, "field 'employeeEmail'", AutoCompleteTextView.class);
    target.employeeMobileNumber = finder.findRequiredViewAsType(source, R.id.employeeMobileNumber, "field 'employeeMobileNumber'", TextInputEditText.class);
    target.employeeMobileNumberContainer = finder.findRequiredViewAsType(source, R.id.employeeMobileNumberContainer, "field 'employeeMobileNumberContainer'", TextInputLayout.class);
    target.emailLoginForm = finder.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    target.profileDetailsCard = finder.findRequiredViewAsType(source, R.id.profile_details_card, "field 'profileDetailsCard'", CardView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", AutoCompleteTextView.class);
    target.companyDepartment = finder.findRequiredViewAsType(source, R.id.company_department, "field 'companyDepartment'", AutoCompleteTextView.class);
    target.companyEmployeeNumber = finder.findRequiredViewAsType(source, R.id.company_employee_number, "field 'companyEmployeeNumber'", AutoCompleteTextView.class);
    target.taxDetailsLayout = finder.findRequiredViewAsType(source, R.id.tax_details_layout, "field 'taxDetailsLayout'", LinearLayout.class);
    target.companyDetailsCard = finder.findRequiredViewAsType(source, R.id.company_details_card, "field 'companyDetailsCard'", CardView.class);
    target.startDate = finder.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextInputEditText.class);
    // The start-date button is looked up once as a plain View, then cast for the field and reused
    // for the listener, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.start_date_button, "field 'startDateButton' and method 'onClick'");
    target.startDateButton = finder.castView(view, R.id.start_date_button, "field 'startDateButton'", ImageButton.class);
    startDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick is shared by the start-date, end-date and vehicle-cost buttons; v is what
        // distinguishes them.
        target.onClick(v);
      }
    });
    // Each date button follows its text field, and each date also has a separate error TextView
    // bound further down.
    target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.end_date_button, "field 'endDateButton' and method 'onClick'");
    target.endDateButton = finder.castView(view, R.id.end_date_button, "field 'endDateButton'", ImageButton.class);
    endDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vehicleSpinner = finder.findRequiredViewAsType(source, R.id.vehicle_spinner, "field 'vehicleSpinner'", Spinner.class);
    target.vehicleRate = finder.findRequiredViewAsType(source, R.id.vehicle_rate, "field 'vehicleRate'", AutoCompleteTextView.class);
    target.reportDetailsLayout = finder.findRequiredViewAsType(source, R.id.report_details_layout, "field 'reportDetailsLayout'", LinearLayout.class);
    target.taxDetailsCard = finder.findRequiredViewAsType(source, R.id.tax_details_card, "field 'taxDetailsCard'", CardView.class);
    target.vehicleRateWrapper = finder.findRequiredViewAsType(source, R.id.vehicle_rate_wrapper, "field 'vehicleRateWrapper'", TextInputLayout.class);
    target.contentReportEditScroll = finder.findRequiredViewAsType(source, R.id.content_report_edit_scroll, "field 'contentReportEditScroll'", ScrollView.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Bound with findRequiredView and no cast, so this field only needs to be a plain View, and
    // any view type at SplitLine_hor1 is accepted.
    target.SplitLineHor1 = finder.findRequiredView(source, R.id.SplitLine_hor1, "field 'SplitLineHor1'");
    target.startDateError = finder.findRequiredViewAsType(source, R.id.start_date_error, "field 'startDateError'", TextView.class);
    target.endDateError = finder.findRequiredViewAsType(source, R.id.end_date_error, "field 'endDateError'", TextView.class);
    // No listeners are attached to the three category check boxes here; the binding only stores
    // them.
    target.filterCategoriesUncategorized = finder.findRequiredViewAsType(source, R.id.filter_categories_uncategorized, "field 'filterCategoriesUncategorized'", CheckBox.class);
    target.filterCategoriesBusiness = finder.findRequiredViewAsType(source, R.id.filter_categories_business, "field 'filterCategoriesBusiness'", CheckBox.class);
    target.filterCategoriesPrivate = finder.findRequiredViewAsType(source, R.id.filter_categories_private, "field 'filterCategoriesPrivate'", CheckBox.class);
    // The cast to ToggleButton means a layout with a plain Button at vehicleCostButton fails
    // binding, even though the listener would accept any View.
    view = finder.findRequiredView(source, R.id.vehicleCostButton, "field 'vehicleCostButton' and method 'onClick'");
    target.vehicleCostButton = finder.castView(view, R.id.vehicleCostButton, "field 'vehicleCostButton'", ToggleButton.class);
    vehicleCostButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null saved views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so a field added to the constructor
    // needs a matching line in this list.
    target.toolbar = null;
    target.employeeFullName = null;
    target.namesContainer = null;
    target.employeeEmail = null;
    target.employeeMobileNumber = null;
    target.employeeMobileNumberContainer = null;
    target.emailLoginForm = null;
    target.profileDetailsCard = null;
    target.companyName = null;
    target.companyDepartment = null;
    target.companyEmployeeNumber = null;
    target.taxDetailsLayout = null;
    target.companyDetailsCard = null;
    target.startDate = null;
    target.startDateButton = null;
    target.endDate = null;
    target.endDateButton = null;
    target.vehicleSpinner = null;
    target.vehicleRate = null;
    target.reportDetailsLayout = null;
    target.taxDetailsCard = null;
    target.vehicleRateWrapper = null;
    target.contentReportEditScroll = null;
    target.frameLayout = null;
    target.fab = null;
    target.SplitLineHor1 = null;
    target.startDateError = null;
    target.endDateError = null;
    target.filterCategoriesUncategorized = null;
    target.filterCategoriesBusiness = null;
    target.filterCategoriesPrivate = null;
    target.vehicleCostButton = null;

    // Listeners are removed via the saved views, since the activity's button fields are already
    // null at this point.
    startDateButtonView.setOnClickListener(null);
    startDateButtonView = null;
    endDateButtonView.setOnClickListener(null);
    endDateButtonView = null;
    vehicleCostButtonView.setOnClickListener(null);
    vehicleCostButtonView = null;

    // Cleared last, so a failure in the steps above leaves target set and the binding can still be
    // identified as live.
    this.target = null;
  }
}
