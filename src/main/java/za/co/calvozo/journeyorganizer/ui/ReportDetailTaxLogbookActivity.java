/*
 * Collects an employee's contact details, a date range and a vehicle, checks them, and sends a
 * logbook report request through the API manager. onCreate binds the views, requests injection
 * from the application component, then builds both date pickers and the vehicle spinner and
 * prefills the contact fields from stored data. Tapping the create menu item runs submitReport,
 * whose checks stop at the first failure; when all pass, sendLogbookReport builds the request and
 * hands it to addLogbookReport with a ReportCreationCallback. Pressing back opens a confirmation
 * dialog whose buttons call back into this activity through listener objects.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.swagger.client.model.LogbookReportRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.HeaderSpinnerAdapter;

public class ReportDetailTaxLogbookActivity extends AppCompatActivity {

    /**
     * Local store read for the current user, saved reports, vehicles and trips; the spinner setup,
     * the prefill and the submit checks all depend on it.
     */
    DatabaseManager dataAccess;

    /**
     * Both menu items are captured in onPrepareOptionsMenu and stay null until then, which is why
     * showProgress and hideProgress check for null first.
     */
    private MenuItem progressMenuItem;
    private MenuItem createMenuItem;

    ApiManager logbookApi;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.report_details_layout)
    LinearLayout reportDetailsLayout;

    @BindView(R.id.report_description)
    AutoCompleteTextView reportDescription;

    @BindView(R.id.profile_details_card)
    CardView profileDetailsCard;

    @BindView(R.id.tax_details_card)
    CardView taxDetailsCard;

    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;

    @BindView(R.id.names_container)
    LinearLayout namesContainer;

    @BindView(R.id.employeeName)
    AutoCompleteTextView employeeFullName;

    @BindView(R.id.employeeEmail)
    AutoCompleteTextView employeeEmail;

    @BindView(R.id.employeeMobileNumberContainer)
    TextInputLayout employeeMobileNumberContainer;

    @BindView(R.id.employeeMobileNumber)
    TextInputEditText employeeMobileNumber;

    @BindView(R.id.SplitLine_hor1)
    View SplitLineHor1;

    @BindView(R.id.start_date_error)
    TextView startDateError;

    @BindView(R.id.start_date)
    TextInputEditText startDate;

    @BindView(R.id.start_date_button)
    ImageButton startDateButton;

    @BindView(R.id.tax_details_layout)
    LinearLayout taxDetailsLayout;

    @BindView(R.id.end_date_error)
    TextView endDateError;

    @BindView(R.id.end_date)
    TextInputEditText endDate;

    @BindView(R.id.end_date_button)
    ImageButton endDateButton;

    @BindView(R.id.vehicle_spinner)
    Spinner vehicleSpinner;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    private boolean dirty = false;
    /**
     * While true, back opens the save confirmation; leaveWithoutSaving clears it so the next
     * handleBack call really leaves.
     */
    private boolean saveOnBack = true;
    private Handler handler = new Handler();
    private int selectedVehiclePosition = 0;
    private boolean prefilled = false;
    private ArrayList<CharSequence> vehicleAliases;

    private DatePickerDialog endDatePicker;
    private DatePickerDialog startDatePicker;
    @BindView(R.id.content_report_edit_scroll) ScrollView contentReportEditScroll;

    /**
     * Compared as epoch milliseconds during validation; a null value counts as a missing date.
     */
    DateTime selectedStart;
    DateTime selectedEnd;
    /**
     * Set when a send begins; submitReport returns at once while it is true, so repeated taps on
     * create do not build a second request.
     */
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_tax_logbook);
        // Binding has to come before setSupportActionBar because toolbar is one of the bound
        // fields.
        ButterKnife.bind(this);
        ((MyApp) getApplicationContext()).getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        // The pickers and the spinner are built before the prefill, and the spinner reads its
        // aliases from dataAccess.
        initStartDatePicker();
        initEndDatePicker();
        initVehicleSpinner();
        prefillFromReport();
    }

    /**
     * The checks run in a fixed order: vehicle, email, start date, end date, trips. Each check is
     * guarded by !cancel, so only the first failure sets an error and shakes its card, and every
     * failing branch sets focusView before focus is requested.
     */
    final void submitReport() {
        if (submitting) {
            return;
        }
        // Reset errors.
        employeeEmail.setError(null);
        employeeMobileNumber.setError(null);
        startDate.setError(null);
        endDate.setError(null);

        // Store values at the time of the create attempt.
        String eName = employeeFullName.getText().toString();
        String eEmail = employeeEmail.getText().toString().toLowerCase().trim();
        String eNumb = employeeMobileNumber.getText().toString();
        String start = startDate.getText().toString();
        String endd = endDate.getText().toString();
        String desc = reportDescription.getText().toString();

        String vehicleAlias = null;
        boolean cancel = false;
        View focusView = null;

        // If the spinner has no selected item, calling toString on null throws. The catch then
        // opens the dropdown so the user can pick a vehicle.
        try {
            vehicleAlias = vehicleSpinner.getSelectedItem().toString();
        } catch (Exception e) {
            vehicleSpinner.performClick();
            shakeTaxCard();
            focusView = vehicleSpinner;
            cancel = true;
        }

        // Check for a valid email address.
        if (!cancel && !isValidEmail(eEmail)) {
            employeeEmail.setError(getString(R.string.error_invalid_email));
            focusView = employeeEmail;
            cancel = true;
            shakeProfileCard();
        }

        // Check for a start date
        if (!cancel && !isEndAfterStart(new DateTime(0), selectedStart)) {
            startDateError.setError(getString(R.string.error_no_date));
            focusView = startDate;
            cancel = true;
            shakeTaxCard();
        }

        // Check for an end date
        if (!cancel && !isEndAfterStart(selectedStart, selectedEnd)) {
            endDateError.setError(getString(R.string.error_date_not_after));
            focusView = endDate;
            cancel = true;
            shakeTaxCard();
        }

        // Ensure there is at least one business trip recorded
        if (!cancel && !hasBusinessTripsBetween(selectedStart, selectedEnd)) {
            endDateError.setError(getString(R.string.no_business_trips));
            focusView = endDate;
            cancel = true;
            shakeTaxCard();
        }

        if (cancel) {
            // There was an error; focus the first form field.
            focusView.requestFocus();
        } else {
            // Submit report
            findViewById(R.id.frameLayout).requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            setProgressVisible(true);
            sendLogbookReport(eName, eEmail, eNumb, selectedStart, selectedEnd, desc, vehicleAlias);
        }
    }

    /**
     * Null-safe, strict comparison: start 1000 ms with end 1000 ms gives false, and end 1001 ms
     * gives true.
     */
    private boolean isEndAfterStart(DateTime startDateTime, DateTime endDateTime) {
        return startDateTime != null && endDateTime != null && endDateTime.getMillis() > startDateTime.getMillis();
    }

    private void handleBack() {
        if (saveOnBack) {
            showSaveConfirmation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fills the fields from the current user first, then overwrites them from the first stored
     * report named "user-logbook-report", whose input JSON is Base64-encoded UTF-8.
     */
    private void prefillFromReport() {
        prefilled = true;
        DBUser me = dataAccess.getCurrentUser();
        if (me != null) {
            employeeFullName.setText(String.format("%s %s", me.getFirstName(), me.getLastName()));
            employeeEmail.setText(me.getEmail());
            employeeMobileNumber.setText(me.getPhoneNumber());
        }

        List<DBReport> reports = this.dataAccess.getAllReports();
        for (DBReport report : reports) {
            if (report.getReportName().equals("user-logbook-report")) {
                // The stored input is decoded from Base64 into bytes, and those bytes are read as
                // UTF-8 text before JSON parsing.
                byte[] data = Base64.decode(report.getReportInputJSON(), Base64.DEFAULT);
                String text = null;
                try {
                    text = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String name = null;
                String emailAddress = null;
                String mobileNumber = null;
                // getString throws on a missing key, which skips the reads after it. With no
                // "contactNumber", the name and email are read but the mobile field is set to "".
                try {
                    name = jsonObject.getString("employeeName");
                    emailAddress = jsonObject.getString("employeeEmail");
                    mobileNumber = jsonObject.getString("contactNumber");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                employeeFullName.setText(TextUtils.isEmpty(name) ? "" : name);
                employeeEmail.setText(TextUtils.isEmpty(emailAddress) ? "" : emailAddress);
                employeeMobileNumber.setText(TextUtils.isEmpty(mobileNumber) ? "" : mobileNumber);
                // Only the first matching report is used.
                break;
            }
        }
    }

    /**
     * Opens on today's date and caps the picker at 23:59:59 today, so no future day can be chosen
     * for the end.
     */
    private void initEndDatePicker() {
        java.util.Date now = new java.util.Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        endDatePicker = new DatePickerDialog(this, new EndDateListener(this), year, month, day);
        c.set(year, month, day);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        endDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
    }

    /**
     * Opens on today with the maximum set to 00:00:00 today, which is earlier than the end
     * picker's cap.
     */
    private void initStartDatePicker() {
        java.util.Date now = new java.util.Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        startDatePicker = new DatePickerDialog(this, new TaxLogbookStartDateListener(this), year, month, day);
        c.set(year, month, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        startDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
    }

    /**
     * Aliases are collected in the order getAllVehicles returns them. The HeaderSpinnerAdapter
     * wrapper supplies the "nothing selected" row layouts, and the chosen alias is later resolved
     * back to a vehicle by getVehicleByAlias.
     */
    private void initVehicleSpinner() {

        vehicleAliases = new ArrayList<>();
        for (DBVehicle v : dataAccess.getAllVehicles()) {
            vehicleAliases.add(v.getAlias());
        }
        ArrayAdapter<CharSequence> vehicleAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, vehicleAliases);
        vehicleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        vehicleSpinner.setPrompt(getString(R.string.vehicle_spinner_row_nothing_selected));
        vehicleSpinner.setAdapter(
                new HeaderSpinnerAdapter(
                        vehicleAdapter,
                        R.layout.vehicle_spinner_row_nothing_selected,
                        R.layout.vehicle_spinner_nothing_selected_dropdown,
                        this));
        vehicleSpinner.setOnItemSelectedListener(new TaxLogbookVehicleSelectionListener(this));
    }

    private boolean isValidEmail(CharSequence target) {
        // An empty or null value fails before the pattern is tried.
        return (target != null && !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Plays the shake animation on the profile card to point at a failing contact field.
     */
    private void shakeProfileCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView view = (CardView) findViewById(R.id.profile_details_card);
        view.startAnimation(shake);
    }

    /**
     * Plays the same animation on the tax card for vehicle, date and trip failures.
     */
    private void shakeTaxCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView view = (CardView) findViewById(R.id.tax_details_card);
        view.startAnimation(shake);
    }

    /**
     * OK goes to TaxLogbookSubmitListener and Cancel goes to ReportDetailConfirmListener. Because
     * the dialog is cancelable, back dismisses it without running either button listener.
     */
    private void showSaveConfirmation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.save_confirmation_report_message);
        dialogBuilder.setTitle(R.string.save_confirmation_report_title);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(android.R.string.ok, new TaxLogbookSubmitListener(this));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new ReportDetailConfirmListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Cancel in the confirmation dialog: leaves the form without sending the report.
     */
    void leaveWithoutSaving() {
        // The flag is cleared first so that handleBack falls through to super.onBackPressed
        // instead of showing the dialog again.
        saveOnBack = false;
        handleBack();
    }

    @OnClick({R.id.start_date_button, R.id.end_date_button})
    public void onClick(View view) {
        // Both buttons share this handler and only show the picker that was already built in
        // onCreate.
        switch (view.getId()) {
            case R.id.start_date_button:
                startDatePicker.show();
                break;
            case R.id.end_date_button:
                endDatePicker.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reports_detail_travel_claim_activity, menu);
        return true;
    }

    /**
     * Swaps the create item for the progress item. Before the menu has been prepared, this does
     * nothing.
     */
    public void showProgress() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
            createMenuItem.setVisible(false);
        }
    }

    public void hideProgress() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
            createMenuItem.setVisible(true);
        }
    }

    void setProgressVisible(boolean visible) {
        if (visible)
            showProgress();
        else
            hideProgress();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The create item is the only entry point to submitReport.
            case R.id.menu_create:
                AppLog.log("Create menu item");
                submitReport();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before the menu is shown, so the item references are ready by the time progress is
        // toggled.
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        createMenuItem = menu.findItem(R.id.menu_create);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Copies the form values into a LogbookReportRequest. The vehicle id comes from looking up the
     * selected alias, and the logbook dates are sent as the DateTime values picked, not the text
     * in the fields.
     */
    private void sendLogbookReport(

            String employeeName,

            String employeeEmail,

            String contactNumber,

            DateTime logDateFrom,

            DateTime logDateTo,

            String logbookDescription,

            String vehicleName) {
        submitting = true;
        LogbookReportRequest vehicleLogbookReportRequest = new LogbookReportRequest();
        vehicleLogbookReportRequest.setEmployeeName(employeeName);
        vehicleLogbookReportRequest.setEmployeeEmail(employeeEmail);
        vehicleLogbookReportRequest.setContactNumber(contactNumber);
        vehicleLogbookReportRequest.setStartDate(logDateFrom);
        vehicleLogbookReportRequest.setEndDate(logDateTo);
        vehicleLogbookReportRequest.setVehicleId(dataAccess.getVehicleByAlias(vehicleName).getVehicleId());
        vehicleLogbookReportRequest.setVehicleName(vehicleName);
        vehicleLogbookReportRequest.setLogbookDescription(logbookDescription);
        // The offset is the raw zone offset plus DST savings when today is in daylight time; the
        // report dates do not affect it. It is sent in fractional hours, so +5:30 (19,800,000 ms)
        // is sent as 5.5.
        TimeZone now = TimeZone.getDefault();
        Calendar instance = new GregorianCalendar();
        TimeZone tz = instance.getTimeZone();
        int offsetInMillis = tz.getRawOffset();
        if(tz.inDaylightTime(new Date())) {
            offsetInMillis += tz.getDSTSavings();
        }
        vehicleLogbookReportRequest.setUtcOffset((double) offsetInMillis / TimeUnit.HOURS.toMillis(1));
        // The request goes out only when the alias resolves to a stored vehicle. The result
        // arrives in ReportCreationCallback.
        if (dataAccess.getVehicleByAlias(vehicleName) != null) {
            setProgressVisible(true);
            submitting = true;
            logbookApi.addLogbookReport(vehicleLogbookReportRequest,
                    new ReportCreationCallback(this));
        }
    }

    private boolean hasBusinessTripsBetween(DateTime selectedStart, DateTime selectedEnd) {
        // Any trip that getTripsStartedBetween returns for the range satisfies the check; the
        // snackbar is anchored to the toolbar, and its action has no listener.
        if (dataAccess.getTripsStartedBetween(selectedStart, selectedEnd).isEmpty()) {
            Snackbar snackbar = Snackbar.make(toolbar, R.string.no_business_trips, Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null).show();
            return false;
        }
        return true;
    }
}
