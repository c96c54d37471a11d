/*
 * Connects the report-detail geofences activity's view fields to the views in its layout, and
 * later disconnects them. The constructor looks up each required view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. The two date
 * buttons also get click listeners, and their raw views are kept on this binding. unbind reverses
 * all of that: it nulls every field the constructor set, detaches both listeners and drops the
 * target, so each binding can be unbound only once.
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

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class ReportDetailGeofencesActivityViewBinding<T extends ReportDetailGeofencesActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, and that is what the
     * already-cleared check tests.
     */
    protected T target;

    /**
     * Raw date-button views are kept here so unbind can remove their click listeners after the
     * target's typed fields are cleared.
     */
    private View startDateButtonView;
    private View endDateButtonView;

    /**
     * Each findRequired call throws if its id is missing from source, and the quoted description
     * names the field in that error, so the layout must contain every id below. Views are bound in
     * one pass with no ordering between them beyond the date buttons.
     */
    public ReportDetailGeofencesActivityViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
        // The button is fetched as a plain View first so one object can both take the listener and
        // be kept for unbind; castView then checks it is an ImageButton for the typed field.
        startDateButtonView = finder.findRequiredView(source, R.id.start_date_button, "field 'startDateButton' and method 'onClick'");
        target.startDateButton = finder.castView(startDateButtonView, R.id.start_date_button, "field 'startDateButton'", ImageButton.class);
        // The start button's listener is built with this binding and the target, so it can reach
        // the activity when clicked.
        startDateButtonView.setOnClickListener(new ReportGeofencesClickListener(this, target));
        target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextInputEditText.class);
        endDateButtonView = finder.findRequiredView(source, R.id.end_date_button, "field 'endDateButton' and method 'onClick'");
        target.endDateButton = finder.castView(endDateButtonView, R.id.end_date_button, "field 'endDateButton'", ImageButton.class);
        // The end button gets a different listener class from the start button, built with the
        // same two arguments.
        endDateButtonView.setOnClickListener(new ReportClickListener(this, target));
        target.vehicleSpinner = finder.findRequiredViewAsType(source, R.id.vehicle_spinner, "field 'vehicleSpinner'", Spinner.class);
        target.geofenceSpinner = finder.findRequiredViewAsType(source, R.id.geofence_spinner, "field 'geofenceSpinner'", Spinner.class);
        target.reportDetailsLayout = finder.findRequiredViewAsType(source, R.id.report_details_layout, "field 'reportDetailsLayout'", LinearLayout.class);
        target.taxDetailsCard = finder.findRequiredViewAsType(source, R.id.tax_details_card, "field 'taxDetailsCard'", CardView.class);
        target.contentReportEditScroll = finder.findRequiredViewAsType(source, R.id.content_report_edit_scroll, "field 'contentReportEditScroll'", ScrollView.class);
        target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        // Bound without a cast because the field is a plain View.
        target.SplitLineHor1 = finder.findRequiredView(source, R.id.SplitLine_hor1, "field 'SplitLineHor1'");
        target.startDateError = finder.findRequiredViewAsType(source, R.id.start_date_error, "field 'startDateError'", TextView.class);
        target.endDateError = finder.findRequiredViewAsType(source, R.id.end_date_error, "field 'endDateError'", TextView.class);
        target.filterCategoriesUncategorized = finder.findRequiredViewAsType(source, R.id.filter_categories_uncategorized, "field 'filterCategoriesUncategorized'", CheckBox.class);
        target.filterCategoriesBusiness = finder.findRequiredViewAsType(source, R.id.filter_categories_business, "field 'filterCategoriesBusiness'", CheckBox.class);
        target.filterCategoriesPrivate = finder.findRequiredViewAsType(source, R.id.filter_categories_private, "field 'filterCategoriesPrivate'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the views, so any use of them
        // after unbind in the activity gives a NullPointerException.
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
        target.geofenceSpinner = null;
        target.reportDetailsLayout = null;
        target.taxDetailsCard = null;
        target.contentReportEditScroll = null;
        target.frameLayout = null;
        target.fab = null;
        target.SplitLineHor1 = null;
        target.startDateError = null;
        target.endDateError = null;
        target.filterCategoriesUncategorized = null;
        target.filterCategoriesBusiness = null;
        target.filterCategoriesPrivate = null;

        // Each listener holds this binding and the target, so detaching it stops clicks from
        // reaching the activity after unbind.
        startDateButtonView.setOnClickListener(null);
        startDateButtonView = null;
        endDateButtonView.setOnClickListener(null);
        endDateButtonView = null;

        // Nulling target last marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
