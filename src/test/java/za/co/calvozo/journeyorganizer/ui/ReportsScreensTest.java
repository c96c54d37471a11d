/*
 * Tests the report list, the tax logbook, travel claim and geofence report forms, and the report
 * viewer, against a local REST server. setUp starts the server on a free port and points the API
 * URL property at it. It creates, verifies and logs in a user, and registers an account holding
 * the API key and user id. It also saves a profile, a vehicle and a trip locally. Tests open
 * screens with Robolectric, fill and submit forms, and then poll through waitFor until reports,
 * files or snackbars appear. Server-side effects such as sent mail are read back from the server
 * object.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;

import io.swagger.client.model.LogbookReportRequest;
import io.swagger.client.model.UserLoginResult;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.trip.data.DatabaseManager;
import server.RestServer;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

/** The report list, the three report forms and the viewer, against the replacement REST server. */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreensTest {
    /**
     * TYPE is both the account type and the prefix of the user-id key stored on the account.
     */
    static final String TYPE = "za.co.calvozo.journeyorganizer", EMAIL = "ann@example.com";

    RestServer server;
    Context app;
    ApiManager api;
    DatabaseManager db;
    UserLoginResult login;

    /**
     * Callbacks may complete off the test thread while it polls, so both fields are volatile.
     * Failure also sets done, so await returns the Throwable; a caller that casts it to a result
     * type then fails with ClassCastException rather than hanging.
     */
    static class Result implements ApiManager.ResultCallback {
        volatile boolean done;
        volatile Object value;
        @Override public void onSuccess(Object result) { value = result; done = true; }
        @Override public void onFailure(Throwable t) { value = t; done = true; }
    }

    interface Condition { boolean met(); }

    /**
     * Makes up to 500 rounds, each running the main-looper tasks posted so far and then sleeping
     * 20 ms, so roughly 10 s of sleeping before the final assert reports "timed out". The idle is
     * what lets work that background threads post to the main thread actually run.
     */
    static void waitFor(Condition c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", c.met());
    }

    Object await(Result r) throws InterruptedException {
        waitFor(() -> r.done);
        return r.value;
    }

    /** A signed-in user (account, profile row), a vehicle "Golf" and a business trip of it yesterday. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; the property below tells the API layer where
        // to reach it.
        server = RestServer.start(0);
        System.setProperty("journeyorganizer.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("VERSION", "1.0.76").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        api = new ApiManager(app);
        db = new DatabaseManager(app, "sanji-journey-organizer-prod");
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);
        // Marks the address verified on the test server before logging in.
        server.verifyUser(EMAIL);
        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult user = this.login = (UserLoginResult) await(login);
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(EMAIL, TYPE);
        // The account carries the API key as its "Full access" token and the user id as user data;
        // setupApiClient runs only after both are stored.
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", user.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", user.getUserId());
        api.setupApiClient();
        DBUser me = new DBUser();
        me.setUserId(user.getUserId());
        me.setFirstName("Ann");
        me.setLastName("Lee");
        me.setEmail(EMAIL);
        me.setPhoneNumber("0820000000");
        me.setUnitSystem("metric");
        // Profile fields are saved locally because the tax form fills the employee name from them.
        db.saveUser(me);
        DBVehicle vehicle = new DBVehicle();
        vehicle.setVehicleId("v1");
        vehicle.setAlias("Golf");
        db.saveVehicle(vehicle);
        DBTrip trip = new DBTrip();
        trip.setTripId("t1");
        trip.setVehicleId("v1");
        // Category 2 is a business trip, and its day (yesterday) lies inside the three-day window
        // that request() covers.
        trip.setCategory(2);
        trip.setStartTime(DateTime.now().minusDays(1).toDate());
        trip.setEndTime(DateTime.now().minusDays(1).plusHours(1).toDate());
        trip.setTripUpdatedAt(new Date());
        trip.setDistance(12000);
        ArrayList<DBTrip> trips = new ArrayList<>();
        trips.add(trip);
        db.saveTrips(trips);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    ReportsActivity reportList() {
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        // Sets up the activity's own API manager as well, since the list talks to the server
        // through it.
        activity.apiService.setupApiClient();
        return activity;
    }

    /** Opens the screen the activity started last. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Asserts which screen was launched and then builds that activity from the very intent it
        // was given, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T form = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Picks a day, days before today, through the date button's picker. */
    static void pickDate(View button, int daysAgo) {
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar handles month and year rollover; three days back from the 2nd of a month gives
        // the 30th or 31st of the month before.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming the dialog is what delivers the date to the form; updateDate alone only moves
        // the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LogbookReportRequest request() {
        LogbookReportRequest request = new LogbookReportRequest();
        // The window runs from three days ago to now, so it takes in the seeded trip of yesterday.
        request.setStartDate(DateTime.now().minusDays(3));
        request.setEndDate(DateTime.now());
        request.setVehicleName("Golf");
        return request;
    }

    File pdf(DBReport report) {
        // Report PDFs live under files/reports and are named by report id.
        return new File(app.getFilesDir(), "reports/" + report.getReportId() + ".pdf");
    }

    /** A completed tax logbook report, stored by the API layer. */
    DBReport storedReport() throws InterruptedException {
        Result sent = new Result();
        api.addLogbookReport(request(), sent);
        await(sent);
        // Waits for the stored row and its PDF together, because the file is written after the row
        // appears.
        waitFor(() -> db.getAllReports().size() == 1 && pdf(db.getAllReports().get(0)).exists());
        return db.getAllReports().get(0);
    }

    /** True when a view with this text (a snackbar's) is in the window. */
    static boolean shows(android.app.Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text case-insensitively as a substring, so part of a
        // snackbar's message is enough.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static View row(ReportsActivity list) {
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.reports_item_list);
        // Exact specs give the list a real size so it binds rows; getChildAt(0) returns null when
        // nothing is listed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.getChildAt(0);
    }

    static int rows(ReportsActivity list) {
        return ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.reports_item_list)).getAdapter().getItemCount();
    }

    static String input(DBReport report) {
        // The report input is kept as Base64-encoded JSON; decoding it lets tests check the fields
        // that were sent.
        return new String(Base64.decode(report.getReportInputJSON(), Base64.DEFAULT));
    }

    @Test
    public void taxReportFromTheFabIsListedCompletedWithItsFiles() throws Exception {
        ReportsActivity list = reportList();
        // With no reports yet, the empty-state stub is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.stub_no_reports_inflated).getVisibility());

        list.findViewById(R.id.fab1).performClick();
        ReportDetailTaxLogbookActivity form = next(list, ReportDetailTaxLogbookActivity.class);
        assertEquals("Ann Lee", form.employeeFullName.getText().toString());
        pickDate(form.startDateButton, 3);
        pickDate(form.endDateButton, 0);
        // The input sent later names the seeded vehicle, so spinner position 1 holds that vehicle.
        form.vehicleSpinner.setSelection(1);
        shadowOf(form).clickMenuItem(R.id.menu_create);
        waitFor(form::isFinishing);

        waitFor(() -> {
            // Each round also advances the main-looper clock by 5 s so that delayed polls for the
            // report status run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return rows(list) == 1;
        });
        DBReport report = db.getAllReports().get(0);
        assertEquals("completed", report.getReportStatus());
        assertTrue(input(report).contains("\"vehicleName\":\"Golf\""));
        // Once a row exists the empty-state stub is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.stub_no_reports_inflated).getVisibility());
        waitFor(() -> pdf(report).exists());
        // Only the file name of the HTML output is stored, which is why the value ends in ".html".
        assertTrue(db.getReportById(report.getReportId()).getReportOutputHTML().endsWith(".html"));
    }

    @Test
    public void taxFormRefusesAnEndBeforeTheStartAndCancelLeaves() throws Exception {
        ReportDetailTaxLogbookActivity form = Robolectric.buildActivity(ReportDetailTaxLogbookActivity.class).setup().get();
        pickDate(form.startDateButton, 1);
        // An end date two days ago falls before a start date one day ago, so the form shows an
        // error on the end date and never starts submitting.
        pickDate(form.endDateButton, 2);
        form.vehicleSpinner.setSelection(1);
        shadowOf(form).clickMenuItem(R.id.menu_create);
        assertEquals(app.getString(R.string.error_date_not_after), form.endDateError.getError());
        assertFalse(form.submitting);

        // Going back with a filled form asks first; the negative button leaves without creating
        // anything.
        form.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        assertTrue(db.getAllReports().isEmpty());
    }

    @Test
    public void rowTapFetchesAMissingPdfThenOpensItInAViewer() throws Exception {
        DBReport report = storedReport();
        File pdf = pdf(report);
        // Deleting the file makes the first tap download it again, which is shown by the busy
        // message until the PDF is back.
        assertTrue(pdf.delete());
        ReportsActivity list = reportList();
        row(list).performClick();
        assertTrue(shows(list, app.getString(R.string.report_busy)));
        waitFor(pdf::exists);

        row(list).performClick();
        // With no app able to view PDFs, a tap only shows this message and starts nothing.
        assertTrue(shows(list, "No PDF viewing app found"));
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.pdf", "com.example.pdf.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter pdfs = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        pdfs.addDataType("application/pdf");
        // Registers a viewer with an ACTION_VIEW filter for application/pdf so the next tap
        // resolves to it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        row(list).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        // The PDF goes out as a content URI from the app's FileProvider; opening a stream on it
        // shows the provider serves the file.
        assertEquals("za.co.calvozo.journeyorganizer.fileprovider", opened.getData().getAuthority());
        assertNotNull(app.getContentResolver().openInputStream(opened.getData()));
    }

    @Test
    public void travelClaimChecksTheRateAndSendsCompanyAndCosts() throws Exception {
        ReportsActivity list = reportList();
        shadowOf(list).clickMenuItem(R.id.menuActionTravelReport);
        ReportDetailTravelClaimActivity form = next(list, ReportDetailTravelClaimActivity.class);
        assertEquals(app.getString(R.string.vehicle_cost_per_km), form.vehicleRateWrapper.getHint().toString());
        form.companyName.setText("Acme");
        pickDate(form.startDateButton, 3);
        pickDate(form.endDateButton, 0);
        form.vehicleSpinner.setSelection(1);
        form.filterCategoriesBusiness.setChecked(true);
        // Turning costs on shows a confirming snackbar and makes the rate field count on submit.
        form.vehicleCostButton.performClick();
        assertTrue(shows(form, "Costs will be included in the report"));
        // "abc" is not a number, so create is refused with the rate error; "0.5" then passes and
        // is sent as the number 0.5.
        form.vehicleRate.setText("abc");
        shadowOf(form).clickMenuItem(R.id.menu_create);
        assertEquals(app.getString(R.string.report_travel_claim_vehicle_rate_error), form.vehicleRate.getError());
        form.vehicleRate.setText("0.5");
        shadowOf(form).clickMenuItem(R.id.menu_create);
        waitFor(form::isFinishing);
        waitFor(() -> db.getAllReports().size() == 1);
        String sent = input(db.getAllReports().get(0));
        assertTrue(sent, sent.contains("\"companyName\":\"Acme\"") && sent.contains("\"vehicleRate\":0.5"));

        // A fresh form shows the company name again, so the value entered earlier is kept between
        // uses.
        ReportDetailTravelClaimActivity again = Robolectric.buildActivity(ReportDetailTravelClaimActivity.class).setup().get();
        assertEquals("Acme", again.companyName.getText().toString());
    }

    @Test
    public void geofenceReportNeedsAGeofence() throws Exception {
        DBGeofence office = new DBGeofence();
        office.setGeofenceId("g1");
        office.setAlias("Office");
        // The geofence exists only locally, which is enough for the form's geofence spinner.
        db.saveOrUpdateGeofence(DateTime.now(), office);
        ReportsActivity list = reportList();
        shadowOf(list).clickMenuItem(R.id.menuActionGeofencesReport);
        ReportDetailGeofencesActivity form = next(list, ReportDetailGeofencesActivity.class);
        pickDate(form.startDateButton, 3);
        pickDate(form.endDateButton, 0);
        form.vehicleSpinner.setSelection(1);
        form.filterCategoriesPrivate.setChecked(true);
        // With no geofence chosen, create leaves the form unsubmitted; picking position 1 (the
        // stored geofence) lets it go through.
        shadowOf(form).clickMenuItem(R.id.menu_create);
        assertFalse(form.submitting);

        form.geofenceSpinner.setSelection(1);
        shadowOf(form).clickMenuItem(R.id.menu_create);
        waitFor(form::isFinishing);
        waitFor(() -> db.getAllReports().size() == 1);
        assertTrue(input(db.getAllReports().get(0)).contains("\"geofenceName\":\"Office\""));
    }

    @Test
    public void viewerWaitsForTheHtmlThenShowsItAndResends() throws Exception {
        // a report the server has made and the list knows of, not downloaded yet
        io.swagger.client.model.UserReportResult made = new io.swagger.client.ApiClient("api_key", login.getApiKey())
                .createService(io.swagger.client.api.ReportsApi.class).addUserLogbookReport(login.getUserId(), request()).execute().body();
        db.saveOrUpdateReport(DateTime.now(), new DBReport(null, made.getId(), made.getReportName(),
                made.getStatus(), made.getInput(), null, null, new Date(), new Date()));

        Intent intent = new Intent(app, ReportDetailViewActivity.class).putExtra("REPORT_ID", made.getId());
        ReportDetailViewActivity waitingView = Robolectric.buildActivity(ReportDetailViewActivity.class, intent).setup().get();
        // Without downloaded HTML the viewer shows its no-content stub and polls for the report.
        assertNotNull(waitingView.findViewById(R.id.stub_no_report_content_inflated));
        // its poll downloads the report; opened again, the viewer shows it
        waitFor(() -> db.getReportById(made.getId()).getReportOutputHTML() != null);
        // A second viewer built after the download reads the stored HTML and loads it into its
        // WebView.
        ReportDetailViewActivity viewer = Robolectric.buildActivity(ReportDetailViewActivity.class, intent).setup().get();
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains("Vehicle logbook"));

        // The mail count before resending lets the check below expect exactly one more mail.
        int mails = server.mailsTo(EMAIL).size();
        shadowOf(viewer).clickMenuItem(R.id.menu_resend);
        waitFor(() -> shows(viewer, app.getString(R.string.report_resend_sucess)));
        assertEquals(mails + 1, server.mailsTo(EMAIL).size());
    }
}
