/*
 * Screen for requesting a geofence report. onCreate binds the views, injects the repository and
 * API manager, builds both date pickers and the vehicle and geofence spinners from stored aliases,
 * then prefills contact details from the current user and the first saved "user-geofence-report"
 * report. submit validates the form in a fixed order and, when every check passes,
 * sendGeofenceReport builds a GeofenceReportRequest and hands it to the API manager with a
 * ReportDetailCallback. State is shared across calls through package-private fields: submit needs
 * startDateTime and endDateTime set, and sendGeofenceReport raises submitting. Back presses show a
 * discard confirmation until confirmOnBack is cleared.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.swagger.client.model.GeofenceReportRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.HeaderSpinnerAdapter;

public class ReportDetailGeofencesActivity extends android.support.v7.app.AppCompatActivity {
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;
    private boolean wasLoaded = false;
    /**
     * While true, a back press opens the discard confirmation instead of leaving;
     * retrieveReportData clears it so the next handleBack call leaves the screen.
     */
    private boolean confirmOnBack = true;
    private Handler handler = new Handler();
    /**
     * Spinner aliases in repository order; submit sends the selected alias text, and
     * sendGeofenceReport turns it back into an id by alias lookup.
     */
    private ArrayList<CharSequence> vehicleAliases;
    private ArrayList<CharSequence> geofenceAliases;

    @BindView(R.id.end_date_error)
    TextView endDateError;

    @BindView(R.id.start_date_error)
    TextView startDateError;

    @BindView(R.id.company_details_card)
    CardView companyDetailsCard;

    @BindView(R.id.profile_details_card)
    CardView profileDetailsCard;

    @BindView(R.id.company_name)
    AutoCompleteTextView companyName;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.company_department)
    AutoCompleteTextView companyDepartment;

    @BindView(R.id.company_employee_number)
    AutoCompleteTextView companyEmployeeNumber;

    @BindView(R.id.content_report_edit_scroll)
    ScrollView contentReportEditScroll;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.employeeName)
    AutoCompleteTextView employeeFullName;

    @BindView(R.id.tax_details_card)
    CardView taxDetailsCard;

    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;

    @BindView(R.id.filter_categories_uncategorized)
    CheckBox filterCategoriesUncategorized;

    @BindView(R.id.filter_categories_private)
    CheckBox filterCategoriesPrivate;

    @BindView(R.id.start_date)
    TextInputEditText startDate;

    @BindView(R.id.filter_categories_business)
    CheckBox filterCategoriesBusiness;

    @BindView(R.id.employeeEmail)
    AutoCompleteTextView employeeEmail;

    @BindView(R.id.employeeMobileNumber)
    TextInputEditText employeeMobileNumber;

    @BindView(R.id.employeeMobileNumberContainer)
    TextInputLayout employeeMobileNumberContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vehicle_spinner)
    Spinner vehicleSpinner;

    @BindView(R.id.SplitLine_hor1)
    View SplitLineHor1;

    @BindView(R.id.geofence_spinner)
    Spinner geofenceSpinner;

    @BindView(R.id.end_date_button)
    ImageButton endDateButton;

    @BindView(R.id.report_details_layout)
    LinearLayout reportDetailsLayout;

    @BindView(R.id.start_date_button)
    ImageButton startDateButton;

    @BindView(R.id.tax_details_layout)
    LinearLayout taxDetailsLayout;

    @BindView(R.id.names_container)
    LinearLayout namesContainer;

    @BindView(R.id.end_date)
    TextInputEditText endDate;

    private MenuItem progressMenuItem;
    private MenuItem createMenuItem;
    /**
     * Raised by sendGeofenceReport; while it is true, submit returns at once, so repeated taps on
     * the create item do not build a second request.
     */
    boolean submitting;
    /**
     * Chosen report range; null means no date has been picked, and the isEndAfterStart checks in
     * submit reject a null on either side.
     */
    org.joda.time.DateTime startDateTime;
    org.joda.time.DateTime endDateTime;

    /**
     * Filled through the app component in onCreate; every setup method and submit query these, so
     * nothing may use them before injection.
     */
    DatabaseManager dataRepository;

    ApiManager apiService;

    /**
     * Fills the contact fields from the current user first, then overwrites them from the first
     * stored report named "user-geofence-report". Each of the six fields is overwritten even with
     * an empty string, so saved report values win over the profile. getString throws at the first
     * missing key and leaves that key and the ones after it null; a report without
     * "contactNumber", for example, clears the mobile number, company name, department and
     * employee number but keeps the name and email.
     */
    private void populateForm() {
        // Set before any field is filled, even when there is no user and no matching report.
        prefilled = true;
        DBUser user = dataRepository.getCurrentUser();
        if (user != null) {
            employeeFullName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
            employeeEmail.setText(user.getEmail());
            employeeMobileNumber.setText(user.getPhoneNumber());
        }
        // Also populate the form with previous report data
        for (DBReport report : dataRepository.getAllReports()) {
            // Select any report with the user details
            if (report.getReportName().equals("user-geofence-report")) {
                // The stored input is Base64 text of UTF-8 JSON.
                byte[] textBytes = Base64.decode(report.getReportInputJSON(), Base64.DEFAULT);
                String reportJson = null;
                try {
                    reportJson = new String(textBytes,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject reportsReader = null;
                try {
                    reportsReader = new JSONObject(reportJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure stops the search at this report and leaves the user-profile
                    // values in place.
                    break;
                }
                String reportEmployeeName = null;
                String reportEmployeeEmail = null;
                String reportContactNumber = null;
                String reportCompanyName = null;
                String reportDepartment = null;
                String reportEmployeeNumber = null;
                try {
                    reportEmployeeName = reportsReader.getString("employeeName");
                    reportEmployeeEmail = reportsReader.getString("employeeEmail");
                    reportContactNumber = reportsReader.getString("contactNumber");
                    reportCompanyName = reportsReader.getString("companyName");
                    reportDepartment = reportsReader.getString("department");
                    reportEmployeeNumber = reportsReader.getString("employeeNumber");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                employeeFullName.setText(TextUtils.isEmpty(reportEmployeeName)    ? "" : reportEmployeeName);
                employeeEmail.setText((TextUtils.isEmpty(reportEmployeeEmail))    ? "" : reportEmployeeEmail);
                employeeMobileNumber.setText(TextUtils.isEmpty(reportContactNumber)  ? "" : reportContactNumber);
                companyName.setText(TextUtils.isEmpty(reportCompanyName)     ? "" : reportCompanyName);
                companyDepartment.setText(TextUtils.isEmpty(reportDepartment)        ? "" : reportDepartment);
                companyEmployeeNumber.setText(TextUtils.isEmpty(reportEmployeeNumber)   ? "" : reportEmployeeNumber);
                break;      // Only one set of details is needed
            }
        }
    }

    /**
     * Opens on today and caps the picker at today 23:59:59 local time, so the end date can be
     * today but not any later day.
     */
    private void setupEndDatePicker() {
        Date todaysDate = new Date();
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(todaysDate);
        int maxYear = maxCal.get(Calendar.YEAR);
        int maxMonth = maxCal.get(Calendar.MONTH);
        int maxDay = maxCal.get(Calendar.DAY_OF_MONTH);
        endDatePicker = new DatePickerDialog(this, new EndDateSetListener(this), maxYear, maxMonth, maxDay);
        maxCal.set(maxYear, maxMonth, maxDay, 23, 59, 59);
        endDatePicker.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
    }

    /**
     * Lists each geofence alias in repository order and wraps the plain adapter in
     * HeaderSpinnerAdapter with the geofence nothing-selected row and dropdown layouts.
     */
    private void setupGeofenceSpinner() {
        geofenceAliases = new ArrayList<CharSequence>();
        for (DBGeofence geofence : dataRepository.getAllGeofences()) {
            geofenceAliases.add(geofence.getAlias());
        }
        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, geofenceAliases);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        geofenceSpinner.setPrompt(getString(R.string.geofence_spinner_row_nothing_selected));
        geofenceSpinner.setAdapter(new HeaderSpinnerAdapter(spinnerArrayAdapter, R.layout.geofence_spinner_row_nothing_selected, R.layout.geofence_spinner_nothing_selected_dropdown, this));
        geofenceSpinner.setOnItemSelectedListener(new ReportDetailGeofenceSelectionListener(this));
    }

    /**
     * Built like the end picker, but capped at today 00:00:00, the start of the current local day.
     */
    private void setupStartDatePicker() {
        Date todaysDate = new Date();
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(todaysDate);
        int maxYear = maxCal.get(Calendar.YEAR);
        int maxMonth = maxCal.get(Calendar.MONTH);
        int maxDay = maxCal.get(Calendar.DAY_OF_MONTH);
        startDatePicker = new DatePickerDialog(this, new ReportStartDateListener(this), maxYear, maxMonth, maxDay);
        maxCal.set(maxYear, maxMonth, maxDay, 0, 0, 0);
        startDatePicker.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
    }

    /**
     * Built the same way as the geofence spinner, but from vehicle aliases, with its own
     * nothing-selected layouts and ReportDetailVehicleSelectionListener.
     */
    private void setupVehicleSpinner() {
        vehicleAliases = new ArrayList<CharSequence>();
        for (DBVehicle vehicle : dataRepository.getAllVehicles()) {
            vehicleAliases.add(vehicle.getAlias());
        }
        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, vehicleAliases);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        vehicleSpinner.setPrompt(getString(R.string.vehicle_spinner_row_nothing_selected));
        vehicleSpinner.setAdapter(new HeaderSpinnerAdapter(spinnerArrayAdapter, R.layout.vehicle_spinner_row_nothing_selected, R.layout.vehicle_spinner_nothing_selected_dropdown, this));
        vehicleSpinner.setOnItemSelectedListener(new ReportDetailVehicleSelectionListener(this));
    }

    private void shakeProfileCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView theCard = (CardView) findViewById(R.id.profile_details_card);
        theCard.startAnimation(shake);
    }

    private void shakeTaxCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView theCard = (CardView) findViewById(R.id.tax_details_card);
        theCard.startAnimation(shake);
    }

    /**
     * OK is handled by ReportDetailCancelListener and Cancel by ReportDetailRetryListener; because
     * the dialog is cancelable, a back press or an outside tap closes it without calling either.
     */
    private void showDiscardConfirmation() {

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.save_confirmation_report_message);
        builder.setTitle(R.string.save_confirmation_report_title);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new ReportDetailCancelListener(this));
        builder.setNegativeButton(android.R.string.cancel,
                new ReportDetailRetryListener(this));

        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Routed through handleBack so the confirmation can intercept leaving the screen.
        handleBack();
    }

    /**
     * Bound to both date buttons; the pickers must already have been built in onCreate, because
     * show is called on them directly.
     */
    @OnClick({R.id.end_date_button, R.id.start_date_button})
    public void onClick(View theButton) {
        switch (theButton.getId()) {
            case R.id.start_date_button:
                startDatePicker.show();
                break;
            case R.id.end_date_button:
                endDatePicker.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_geofences);
        // Views must be bound before the setup calls below touch them.
        ButterKnife.bind(this);

        // Inject Dagger dependencies
        MyApp app = (MyApp) getApplicationContext();
        // Injection must come before the setup calls, which all query dataRepository.
        app.getAppComponent().inject(this);

        // Setup the Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupStartDatePicker();
        setupEndDatePicker();
        setupVehicleSpinner();
        setupGeofenceSpinner();
        populateForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reports_detail_travel_claim_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar icons
        int id = item.getItemId();
        // Create runs submit, which sends nothing if validation fails; the press is still reported
        // as handled.
        if (id == R.id.menu_create) {
            timber.log.Timber.d("Create menu item");
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cached so showProgress and hideProgress can swap the two items; until the menu is
        // prepared, those calls do nothing.
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        createMenuItem = menu.findItem(R.id.menu_create);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Validates the form, then sends the report. Both spinner checks always run; each later check
     * runs only while no error has been found, so only the first failing one shows its message.
     * Focus goes to the last failing spinner if either spinner failed, otherwise to the first
     * failing later check; the category check sets no focus view.
     */
    final void submit() {

        if (submitting) {
            return;
        }

        // Reset errors.
        employeeEmail.setError(null);
        employeeMobileNumber.setError(null);
        startDate.setError(null);
        endDate.setError(null);

        // Each ticked box adds its code: uncategorized 0, private 1, business 2, added in the
        // order uncategorized, business, private.
        List<Integer> reportCategories = new ArrayList<>();

        // Store values at the time of the report request.
        String employeeName = employeeFullName.getText().toString();
        String reportEmployeeEmail = employeeEmail.getText().toString().toLowerCase().trim();
        String reportContactNumber = employeeMobileNumber.getText().toString();
        String reportCompanyName = companyName.getText().toString();
        String reportDepartment = companyDepartment.getText().toString();
        String reportEmployeeNumber = companyEmployeeNumber.getText().toString();
        String reportStartDate = startDate.getText().toString();
        String reportEndDate = endDate.getText().toString();

        View focusView = null;
        boolean cancel = false;

        String selVehicle = null;
        try {
            // A null selection makes toString throw, and any exception here counts as no vehicle
            // chosen: the spinner is opened for the user and the request is blocked.
            selVehicle = vehicleSpinner.getSelectedItem().toString();
        } catch (Exception e) {
            focusView = vehicleSpinner;
            vehicleSpinner.performClick();
            cancel = true;
            shakeTaxCard();        // In case scroll doesn't work
        }

        String selGeofence = null;
        try {
            // Handled the same way as the vehicle; if both spinners fail, focus ends on this one.
            selGeofence = geofenceSpinner.getSelectedItem().toString();
        } catch (Exception e) {
            focusView = geofenceSpinner;
            geofenceSpinner.performClick();
            cancel = true;
            shakeTaxCard();        // In case scroll doesn't work
        }

        // Check categories of trips desired
        if (filterCategoriesUncategorized.isChecked())  reportCategories.add(0);
        if (filterCategoriesBusiness.isChecked())       reportCategories.add(2);
        if (filterCategoriesPrivate.isChecked())        reportCategories.add(1);

        // Check for a valid email address.
        if (!cancel && !isValidEmail(reportEmployeeEmail)) {
            employeeEmail.setError(getString(R.string.error_invalid_email));
            focusView = employeeEmail;
            shakeProfileCard();
            cancel = true;
        }

        // Check that a start date has been set (after 0ms)
        if (!cancel && !isEndAfterStart(new org.joda.time.DateTime(0L), startDateTime)) {
            // Comparing against epoch 0 fails for a null start and for any start at or before
            // epoch 0.
            startDateError.setError(getString(R.string.error_no_date));
            focusView = startDate;
            shakeTaxCard();        // In case scroll doesn't work
            cancel = true;
        }

        // Check if the end date is after the start date
        if (!cancel && !isEndAfterStart(startDateTime, endDateTime)) {
            // Equal instants fail too, because isEndAfterStart needs the end to be strictly later;
            // a null end also lands here.
            endDateError.setError(getString(R.string.error_date_not_after));
            focusView = endDate;
            shakeTaxCard();        // In case scroll doesn't work
            cancel = true;
        }

        // Check that at least one business trip exists if business is the only category
        if (!cancel &&
                filterCategoriesBusiness.isChecked() &&
                !filterCategoriesPrivate.isChecked() &&
                !filterCategoriesUncategorized.isChecked() &&
                !hasBusinessTrips(startDateTime, endDateTime)) {
            // Reached only when business is the sole ticked category; hasBusinessTrips has already
            // shown its own snackbar.
            endDateError.setError(getString(R.string.no_business_trips));
            focusView = endDate;
            shakeTaxCard();        // In case scroll doesn't work
            cancel = true;
        }

        // Check if at least one category is checked
        if (!cancel && reportCategories.isEmpty()) {
            // No focus view is set here, so only the snackbar and the shake point to the problem.
            Snackbar mySnackbar = Snackbar.make(toolbar, R.string.report_category_error, Snackbar.LENGTH_LONG);
            mySnackbar.setAction("Action", null);
            mySnackbar.show();
            shakeTaxCard();        // In case scroll doesn't work
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't send the report and focus the first form field with an error.
            if (focusView != null)
                focusView.requestFocus();
        } else {
            findViewById(R.id.frameLayout).requestFocus();      // Remove focus from any text fields
            // Swaps the create item for the progress item while the request is pending.
            setLoading(true);

            // Create the report request and send the report
            sendGeofenceReport(employeeName, reportEmployeeEmail, reportContactNumber,
                    reportCompanyName, reportDepartment, reportEmployeeNumber,
                    startDateTime, endDateTime, selVehicle, selGeofence, reportCategories);
        }
    }

    private void handleBack() {
        if (confirmOnBack) {
            showDiscardConfirmation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancel in the confirmation dialog: leaves the form without sending the report.
     */
    void retrieveReportData() {
        confirmOnBack = false;
        handleBack();
    }

    /**
     * Relies on createMenuItem being present whenever progressMenuItem is, since both come from
     * the same menu.
     */
    public void showProgress() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
            createMenuItem.setVisible(false);
        }
    }

    /**
     * Copies the form values into a GeofenceReportRequest, resolves the vehicle and geofence ids
     * from their aliases, adds the device's current UTC offset, and sends the request through the
     * API manager, with the result going to ReportDetailCallback.
     */
    private void sendGeofenceReport(
            String employeeName,
            String employeeEmail,
            String contactNumber,
            String companyName,
            String department,
            String employeeNumber,
            org.joda.time.DateTime startDate,
            org.joda.time.DateTime endDate,
            String vehicleName,
            String GeofenceName,
            List<Integer> categories) {

        // Raised before the request is built, so a repeat submit call returns early.
        submitting = true;
        GeofenceReportRequest geofenceRequest = new GeofenceReportRequest();
        geofenceRequest.setEmployeeName(employeeName);
        geofenceRequest.setEmployeeEmail(employeeEmail);
        geofenceRequest.setEmployeeNumber(employeeNumber);
        geofenceRequest.setCompanyName(companyName);
        geofenceRequest.setDepartment(department);
        geofenceRequest.setContactNumber(contactNumber);
        geofenceRequest.setStartDate(startDate);
        geofenceRequest.setEndDate(endDate);
        // Expects the alias lookup to find a match; the spinner aliases came from the same
        // repository when the spinner was built.
        geofenceRequest.setVehicleId(dataRepository.getVehicleByAlias(vehicleName).getVehicleId());
        geofenceRequest.setVehicleName(vehicleName);
        geofenceRequest.setGeofenceId(dataRepository.getGeofenceByAlias(GeofenceName).getGeofenceId());
        geofenceRequest.setGeofenceName(GeofenceName);
        geofenceRequest.setCategories(categories);

        // Set the timezone offset
        TimeZone tz = TimeZone.getDefault();
        Calendar calendar = new GregorianCalendar();
        TimeZone timeZone = calendar.getTimeZone();
        // Raw offset plus DST savings when DST is in effect now, so the offset matches today's
        // wall clock: a zone at +1 h with 1 h of DST gives 7,200,000 ms in summer.
        int offset = timeZone.getRawOffset();
        if(timeZone.inDaylightTime(new Date())){
            offset = offset + timeZone.getDSTSavings();
        }
        // In hours, keeping part hours; for example, 7,200,000 ms gives 2.0.
        double uto = TimeUnit.MILLISECONDS.toMinutes(offset) / 60.0;
        // toMinutes truncates before the division, so a zone at −3.5 h (−12,600,000 ms) gives −210
        // minutes and then −3.5.
        geofenceRequest.setUtcOffset(uto);
        apiService.addGeofenceReport(geofenceRequest, new ReportDetailCallback(this));
    }

    /**
     * Strictly later: equal instants return false, and a null on either side returns false, so
     * submit also uses it to check that a date has been set.
     */
    private boolean isEndAfterStart(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate) {
        if (startDate == null || endDate == null) {
            return false;
        } else {
            return (endDate.getMillis() > startDate.getMillis());
        }
    }

    /**
     * Set by populateForm at the start of prefilling.
     */
    boolean prefilled = false;
    int selectionCount = 0;
    int pendingCount = 0;

    public void hideProgress() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
            createMenuItem.setVisible(true);
        }
    }

    /**
     * An empty string fails at TextUtils.isEmpty before the pattern match runs.
     */
    private boolean isValidEmail(CharSequence target) {
        return (target != null && !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Asks whether any trip started within the range through getTripsStartedBetween; on an empty
     * result it shows the no-business-trips snackbar itself and returns false, so the caller adds
     * only its field error.
     */
    private boolean hasBusinessTrips(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate) {
        if (dataRepository.getTripsStartedBetween(startDate, endDate).isEmpty()) {
            Snackbar mySnackbar = Snackbar.make(toolbar, R.string.no_business_trips, Snackbar.LENGTH_LONG);
            mySnackbar.setAction("Action", null);
            mySnackbar.show();
            return false;
        } else {
            return true;
        }
    }

    private void setLoading(boolean shouldLoad) {
        if (shouldLoad)
            showProgress();
        else
            hideProgress();
    }
}
