/*
 * Collects the fields of a travel claim report, checks them and sends them to the report API. The
 * fields are employee and company details, a date range, a vehicle, trip categories and an
 * optional cost rate. onCreate binds the views, injects the API and database managers, builds the
 * date pickers and the vehicle spinner, then prefills the form. The create menu item runs
 * submitReport, which hands a valid form to sendReport, and the submitting flag blocks any later
 * submission. Back presses show a confirmation dialog until confirmOnBack is cleared.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.swagger.client.model.TravelClaimReportRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.HeaderSpinnerAdapter;
import app.trip.data.DatabaseManager;

public class ReportDetailTravelClaimActivity extends AppCompatActivity {

    @BindView(R.id.report_details_layout)
    LinearLayout reportDetailsLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.tax_details_layout)
    LinearLayout taxDetailsLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.employeeName)
    AutoCompleteTextView employeeFullName;
    @BindView(R.id.employeeEmail)
    AutoCompleteTextView employeeEmail;
    @BindView(R.id.employeeMobileNumber)
    TextInputEditText employeeMobileNumber;
    @BindView(R.id.employeeMobileNumberContainer)
    TextInputLayout employeeMobileNumberContainer;
    @BindView(R.id.company_name)
    AutoCompleteTextView companyName;
    @BindView(R.id.company_employee_number)
    AutoCompleteTextView companyEmployeeNumber;
    @BindView(R.id.company_department)
    AutoCompleteTextView companyDepartment;
    @BindView(R.id.profile_details_card)
    CardView profileDetailsCard;
    @BindView(R.id.start_date)
    TextInputEditText startDate;
    @BindView(R.id.start_date_button)
    ImageButton startDateButton;
    @BindView(R.id.start_date_error)
    TextView startDateError;
    @BindView(R.id.end_date)
    TextInputEditText endDate;
    @BindView(R.id.end_date_button)
    ImageButton endDateButton;
    @BindView(R.id.end_date_error)
    TextView endDateError;
    @BindView(R.id.vehicle_spinner)
    Spinner vehicleSpinner;
    @BindView(R.id.filter_categories_uncategorized)
    CheckBox filterCategoriesUncategorized;
    @BindView(R.id.filter_categories_business)
    CheckBox filterCategoriesBusiness;
    @BindView(R.id.filter_categories_private)
    CheckBox filterCategoriesPrivate;
    @BindView(R.id.vehicle_rate)
    AutoCompleteTextView vehicleRate;
    @BindView(R.id.vehicle_rate_wrapper)
    TextInputLayout vehicleRateWrapper;
    @BindView(R.id.names_container)
    LinearLayout namesContainer;
    @BindView(R.id.tax_details_card)
    CardView taxDetailsCard;
    @BindView(R.id.company_details_card)
    CardView companyDetailsCard;
    @BindView(R.id.content_report_edit_scroll)
    ScrollView contentReportEditScroll;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @Inject
    ApiManager reportApi;
    @Inject
    DatabaseManager dataManager;
    @BindView(R.id.SplitLine_hor1)
    View SplitLineHor1;
    /**
     * Stay null until onPrepareOptionsMenu runs; showProgress and hideProgress check only
     * progressItem, so both are no-ops before the menu is prepared.
     */
    private MenuItem createItem;
    private MenuItem progressItem;
    private boolean pendingFlag = false;
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;
    /**
     * A null value means no date has been picked; isEndAfterStart returns false for null, so
     * submitReport rejects the form.
     */
    org.joda.time.DateTime startDateValue;
    org.joda.time.DateTime endDateValue;
    /**
     * While true, back presses open the confirmation dialog; leaveWithoutSaving sets it to false
     * so that the next call to handleBackPress leaves the activity.
     */
    private boolean confirmOnBack = true;
    private Handler uiHandler = new Handler();
    int counter = 0;
    /**
     * Set in sendReport before the API call; submitReport returns at once while it is true.
     */
    boolean submitting;
    /**
     * Holds the aliases in the order getAllVehicles returns them; sendReport maps the selected
     * alias text back to a vehicle with getVehicleByAlias.
     */
    ArrayList<CharSequence> vehicleAliases;
    boolean prefilled = false;
    @BindView(R.id.vehicleCostButton)
    ToggleButton vehicleCostButton;

    /**
     * Fills the form in two passes: first from the current user, then from the first saved report
     * named "user-travel-claim-report". The saved report's values overwrite the user's name, email
     * and phone.
     */
    private void prefill() {
        prefilled = true;
        DBUser user = dataManager.getCurrentUser();
        // With a user present, the unit system picks the rate hint: "metric" gives the per-km
        // label, anything else gives the per-mile label.
        if (user != null) {
            //The user details exist
            //Prefill by default

            if (user.getUnitSystem().equals("metric")) {
                vehicleRateWrapper.setHint(getResources().getString(R.string.vehicle_cost_per_km));
            } else {
                vehicleRateWrapper.setHint(getResources().getString(R.string.vehicle_cost_per_mile));
            }
            // Builds the name as first name, one space, last name.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(user.getFirstName());
            stringBuilder.append(" ");
            stringBuilder.append(user.getLastName());
            employeeFullName.setText(stringBuilder);
            employeeEmail.setText(user.getEmail());
            employeeMobileNumber.setText(user.getPhoneNumber());
            //If there was an existing form, get the details from there
        }
        List<DBReport> reports = dataManager.getAllReports();
        for (DBReport report : reports) {
            if (report.getReportName().equals("user-travel-claim-report")) {
                // The stored report input is Base64 text of JSON; it is decoded to bytes and then
                // read as UTF-8.
                byte[] decoded = Base64.decode(report.getReportInputJSON(), Base64.DEFAULT);
                String s = null;
                try {
                    s = new String(decoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String employeeName = null;
                String employeeEmail = null;
                String contactNumber = null;
                String companyName = null;
                String department = null;
                String employeeNumber = null;
                // getString throws on the first missing key, so that key and every later one stay
                // null. For example, a missing "contactNumber" also leaves the company name,
                // department and employee number null.
                try {
                    employeeName = json.getString("employeeName");
                    employeeEmail = json.getString("employeeEmail");
                    contactNumber = json.getString("contactNumber");
                    companyName = json.getString("companyName");
                    department = json.getString("department");
                    employeeNumber = json.getString("employeeNumber");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Null or empty values become "" before setText, so a missing key clears that
                // field, including any value taken from the user.
                if (TextUtils.isEmpty(employeeName)) {employeeName = "";}
                this.employeeFullName.setText(employeeName);
                if (TextUtils.isEmpty(employeeEmail)) {employeeEmail = "";}
                this.employeeEmail.setText(employeeEmail);
                if (TextUtils.isEmpty(contactNumber)) {contactNumber = "";}
                this.employeeMobileNumber.setText(contactNumber);
                if (TextUtils.isEmpty(companyName)) {companyName = "";}
                this.companyName.setText(companyName);
                if (TextUtils.isEmpty(department)) {department = "";}
                this.companyDepartment.setText(department);
                if (TextUtils.isEmpty(employeeNumber)) {employeeNumber = "";}
                this.companyEmployeeNumber.setText(employeeNumber);
                // Only the first matching report is used.
                break;
            }
        }
    }

    /**
     * Opens on today's date; the max date is today at 23:59:59 local time, so today can be picked
     * and later days cannot.
     */
    private void setupEndDatePicker() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        endDatePicker = new DatePickerDialog(ReportDetailTravelClaimActivity.this, new ReportDetailEndDateListener(this), year, month, dayOfMonth);
        // The end date can be no later than the end of today.
        cal.set(year, month, dayOfMonth, 23, 59, 59);
        endDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
    }

    /**
     * Also opens on today; the max date is set to today at 00:00:00 in the hour, minute and second
     * fields. cal.set leaves the current milliseconds in place.
     */
    private void setupStartDatePicker() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        startDatePicker = new DatePickerDialog(ReportDetailTravelClaimActivity.this, new TravelClaimStartDateListener(this), year, month, dayOfMonth);
        // The start date can be no later than the start of today.
        cal.set(year, month, dayOfMonth, 0, 0, 0);
        startDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
    }

    /**
     * Wraps the plain alias adapter in a HeaderSpinnerAdapter, which is given layouts for the
     * "nothing selected" row and its drop-down. If getSelectedItem returns null, the toString call
     * in submitReport throws, and that is treated as no vehicle chosen.
     */
    private void setupVehicleSpinner() {
        vehicleAliases = new ArrayList<>();
        ArrayAdapter dataAdapter = null;
        // Spinner Drop down elements
        List<DBVehicle> allVehicles = dataManager.getAllVehicles();
        for (DBVehicle vehicle : allVehicles) {
            vehicleAliases.add(vehicle.getAlias());
        }
        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, vehicleAliases);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        vehicleSpinner.setPrompt(getString(R.string.vehicle_spinner_row_nothing_selected));
        HeaderSpinnerAdapter spinnerArrayAdapter = new HeaderSpinnerAdapter(dataAdapter, R.layout.vehicle_spinner_row_nothing_selected, R.layout.vehicle_spinner_nothing_selected_dropdown, this);
        vehicleSpinner.setAdapter(spinnerArrayAdapter);
        vehicleSpinner.setOnItemSelectedListener(new VehicleSelectedListener(this));

    }

    /**
     * Looks the card up by id on each call and plays the shake animation on it to point at an
     * error in the profile section.
     */
    private void shakeProfileCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView card = (CardView) findViewById(R.id.profile_details_card);
        card.startAnimation(shake);
    }

    private void shakeTaxCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView card = (CardView) findViewById(R.id.tax_details_card);
        card.startAnimation(shake);
    }

    /**
     * The dialog is cancelable, so dismissing it without pressing a button keeps the user on the
     * form.
     */
    private void showSaveConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReportDetailTravelClaimActivity.this);
        builder.setMessage(R.string.save_confirmation_report_message);
        builder.setTitle(R.string.save_confirmation_report_title);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new ReportDetailTravelClaimCancelListener(this));
        builder.setNegativeButton(android.R.string.cancel, new ReportDetailTravelClaimConfirmListener(this));
        builder.show();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Cancel in the confirmation dialog: leaves the form without sending the report.
     */
    void leaveWithoutSaving() {
        // Clearing the flag first makes handleBackPress take the super.onBackPressed branch
        // instead of showing the dialog again.
        confirmOnBack = false;
        handleBackPress();
    }

    @OnClick({R.id.start_date_button, R.id.end_date_button})
    public void onClick(View view) {
        // Shows the pickers built in onCreate; each picker's listener receives this activity.
        switch (view.getId()) {
            case R.id.start_date_button:
                startDatePicker.show();
                break;
            case R.id.end_date_button:
                endDatePicker.show();
                break;
            case R.id.vehicleCostButton:
                onClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: binding comes before setSupportActionBar uses the toolbar, and injection
        // comes before setupVehicleSpinner and prefill use dataManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_travel_claim);
        ButterKnife.bind(this);
        ((MyApp) getApplicationContext()).getAppComponent().inject(ReportDetailTravelClaimActivity.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupStartDatePicker();
        setupEndDatePicker();
        setupVehicleSpinner();
        prefill();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reports_detail_travel_claim_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_create:
                timber.log.Timber.d("Create menu item");
                submitReport();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the two action items so that setProgressVisible can swap them while a report is
        // being sent.
        progressItem = menu.findItem(R.id.menuActionProgress);
        createItem = menu.findItem(R.id.menu_create);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs its checks in a fixed order. The rate and vehicle checks always run; each later check
     * runs only if nothing has failed yet, so at most one of those later errors is shown.
     * focusView ends on the last field that failed.
     */
    final void submitReport() {
        if (submitting) return;
        // Reset errors.
        employeeEmail.setError(null);
        employeeMobileNumber.setError(null);
        startDate.setError(null);
        endDate.setError(null);
        vehicleRate.setError(null);
        List<Integer> categories = new ArrayList<>();

        // Store values at the time of the report creation attempt.
        String employeeName = employeeFullName.getText().toString();
        String email = employeeEmail.getText().toString().toLowerCase().trim();
        String contact = employeeMobileNumber.getText().toString();
        String employerCompanyName = companyName.getText().toString();
        String company_department = companyDepartment.getText().toString();
        String company_employee_number = companyEmployeeNumber.getText().toString();
        startDate.getText().toString();
        endDate.getText().toString();
        double rate = 0;
        String selectedVehicle = null;


        View focusView = null;
        boolean cancel = false;
        // Validate Vehicle Rate
        try {
            // The rate is parsed only when costs are switched on; empty or non-numeric text throws
            // NumberFormatException, which marks the form as invalid.
            if (vehicleCostButton.isChecked()) {
                rate = Double.parseDouble(this.vehicleRate.getText().toString());
            }
            cancel = false;
        } catch (Exception e) {
            cancel = true;
            this.vehicleRate.setError(getString(R.string.report_travel_claim_vehicle_rate_error));
            focusView = this.vehicleRate;
            shakeTaxCard();

        }
        // Validate Vehicle Selection
        try {
            // A null selection throws a NullPointerException here; the spinner is then opened so
            // the user can choose a vehicle.
            selectedVehicle = vehicleSpinner.getSelectedItem().toString();
        } catch (Exception e) {
            cancel = true;
            vehicleSpinner.performClick();
            shakeTaxCard();
            focusView = this.vehicleSpinner;
        }

        // Category codes are 0 for uncategorized, 2 for business and 1 for private, added in that
        // order; with all three checked the list is [0, 2, 1].
        if (this.filterCategoriesUncategorized.isChecked()) {
            categories.add(0);
        }
        if (this.filterCategoriesBusiness.isChecked()) {
            categories.add(2);
        }
        if (this.filterCategoriesPrivate.isChecked()) {
            categories.add(1);
        }
        // Check for a valid email address.
        if (!cancel && !isValidEmail(email)) {
            employeeEmail.setError(getString(R.string.error_invalid_email));
            focusView = employeeEmail;
            cancel = true;
            shakeProfileCard();
        }
        // Check for valid start date.
        org.joda.time.DateTime startDateOld = new org.joda.time.DateTime(0L);
        if (!cancel && !isEndAfterStart(startDateOld, this.startDateValue)) {
            startDateError.setError(getString(R.string.error_no_date));
            focusView = this.startDate;
            cancel = true;
            shakeTaxCard();
        }
        // The end date must be strictly later than the start; the same instant for both is
        // rejected.
        if (!cancel && !isEndAfterStart(this.startDateValue, this.endDateValue)) {
            endDateError.setError(getString(R.string.error_date_not_after));
            focusView = this.endDate;
            cancel = true;
            shakeTaxCard();
        }
        // Only when business is the sole category chosen does the range have to contain trips;
        // hasBusinessTrips shows its own snackbar on failure.
        if (!cancel && filterCategoriesBusiness.isChecked() && !filterCategoriesPrivate.isChecked() && !filterCategoriesUncategorized.isChecked()) {
            if (!hasBusinessTrips(this.startDateValue, this.endDateValue)) {
                endDateError.setError(getString(R.string.no_business_trips));
                focusView = this.endDate;
                cancel = true;
                shakeTaxCard();
            }
        }
        // With costs on and text present, the rate must be above zero: "0" or "-5" is rejected,
        // while "12.5" passes.
        if (!cancel && vehicleCostButton.isChecked() && !TextUtils.isEmpty(vehicleRate.getText().toString())) {
            cancel = !(rate > 0);
            if (cancel) {
                vehicleRate.setError(getString(R.string.travel_cost_value));
                focusView = this.vehicleRate;
                shakeTaxCard();
            }
        }
        // An empty category list sets no focusView, so only the snackbar and the shake report it.
        if (!cancel && categories.isEmpty()) {
            Snackbar snackbar = Snackbar.make(toolbar, R.string.report_category_error, Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
            shakeTaxCard();
            cancel = true;
        }
        if (cancel) {
            // There was an error; focus the form field with an error.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // Moves focus to the frame and hides the keyboard before the request is sent.
            findViewById(R.id.frameLayout).requestFocus();
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(vehicleRate.getWindowToken(), 0);
            // Show progress and send the report.
            if (!vehicleCostButton.isChecked()){
                rate = 0;
            }
            setProgressVisible(true);
            sendReport(employeeName, email, contact, employerCompanyName, company_department, company_employee_number, this.startDateValue, this.endDateValue, rate, selectedVehicle, categories);
        }
    }

    /**
     * Handles this activity's back press.
     */
    private void handleBackPress() {
        if (confirmOnBack) {
            showSaveConfirmation();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.vehicleCostButton)
    public void onClick() {
        if (vehicleCostButton.isChecked()) {
            Snackbar.make(toolbar, "Costs will be included in the report", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        } else {
            Snackbar.make(toolbar, "The report will not have costs", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }

    }

    public void showProgress() {
        if (progressItem != null) {
            progressItem.setVisible(true);
            createItem.setVisible(false);
        }
    }

    public void hideProgress() {
        if (progressItem != null) {
            progressItem.setVisible(false);
            createItem.setVisible(true);
        }
    }

    private void sendReport(String employeeName, String employeeEmail, String contact, String companyName, String company_department, String employeeNumber, org.joda.time.DateTime startDate, org.joda.time.DateTime endDate, double vehicleRate, String selectedVehicleAlias, List<Integer> categories) {
        // The flag is set before the asynchronous call, so further taps on create do nothing while
        // the request is in flight.
        this.submitting = true;
        TravelClaimReportRequest request = new TravelClaimReportRequest();
        request.setEmployeeName(employeeName);
        request.setEmployeeEmail(employeeEmail);
        request.setEmployeeNumber(employeeNumber);
        request.setCompanyName(companyName);
        request.setDepartment(company_department);
        request.setContactNumber(contact);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        // The vehicle id is found from the alias text chosen in the spinner.
        request.setVehicleId(dataManager.getVehicleByAlias(selectedVehicleAlias).getVehicleId());
        // Only a positive rate is put on the request; 0 leaves it unset.
        if (vehicleRate > 0) {
            request.setVehicleRate(vehicleRate);
        }
        request.setVehicleName(selectedVehicleAlias);
        request.setCategories(categories);
        TimeZone.getDefault();
        // The offset comes from the default time zone's raw offset, plus its DST saving when DST
        // is in force now. For example, a +1:00 zone in summer gives 3,600,000 + 3,600,000 =
        // 7,200,000 ms, sent as 2.0.
        GregorianCalendar calendar = new GregorianCalendar();
        TimeZone timeZone = calendar.getTimeZone();
        int mSeconds = timeZone.getRawOffset();
        if(timeZone.inDaylightTime(new Date())){
            mSeconds = mSeconds + timeZone.getDSTSavings();
        }
        // Sent in hours with fractions kept: an offset of +5:30 (19,800,000 ms) is sent as 5.5, and -3:30 as -3.5.
        request.setUtcOffset(TimeUnit.MILLISECONDS.toMinutes(mSeconds) / 60.0);
        // The callback receives this activity, so it can act on the form once the API responds.
        reportApi.addTravelClaimReport(request, new ReportDetailTravelClaimCreateCallback(this));

    }

    /**
     * Checks that the end date is after the start date
     *
     * @param startDate start date
     * @param endDate   end date
     * @return {@code true} if end date after start date, {@code false} otherwise
     */
    private boolean isEndAfterStart(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate) {
        // Returns false if either date is null and needs a strictly later end, in epoch
        // milliseconds.
        return startDate != null && endDate != null && endDate.getMillis() > startDate.getMillis();
    }

    private boolean isValidEmail(CharSequence target) {
        // By this point the email has been lowercased and trimmed; empty text fails before the
        // pattern is tried.
        return target != null && !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Checks for any trips returned by getTripsStartedBetween for the range; this method applies
     * no category filter. It shows a snackbar when the result is empty.
     */
    private boolean hasBusinessTrips(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate) {
        if (dataManager.getTripsStartedBetween(startDate, endDate).isEmpty()) {
            Snackbar snackbar = Snackbar.make(toolbar, R.string.no_business_trips, Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Swaps the create item and the progress item in the action bar.
     */
    void setProgressVisible(boolean progressVisible) {
        if (progressVisible) {
            showProgress();
        } else {
            hideProgress();
        }

    }

}
