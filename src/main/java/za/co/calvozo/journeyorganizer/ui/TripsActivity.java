/*
 * Shows stored trips as a list fed by a CursorLoader over the trip content provider, with an
 * end-side drawer of switches that filter the list by vehicle, category and date range. Selecting
 * a drawer item calls onNavigationItemSelected, which flips the matching switch, rebuilds
 * filterQuery from the current switch states, saves those states to FilterPreferences and restarts
 * loader 43 so onCreateLoader reads the new query. onLoadFinished swaps each new cursor into
 * TripsAdapter and restores the scroll position kept in cursorPosition and cursorOffset. A merge
 * mode lets the adapter report two trips, which are shown in a confirm dialog and handed to
 * ApiManager. The activity also requests a sync, the vehicle list and per-trip telemetry from the
 * server.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.dao.query.LazyList;

import io.swagger.client.model.TripDataResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import app.journey.list.TripsAdapter;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import org.joda.time.DateTime;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTripContentProvider;
import za.co.calvozo.journeyorganizer.db.gen.DBTripDao;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;
import za.co.calvozo.journeyorganizer.utils.FilterPreferences;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;
import za.co.calvozo.journeyorganizer.utils.SyncReminderHelper;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

/**
 * Acts as its own loader callback for the trip cursor and as the TripsAdapter listener, receiving
 * trip clicks, single selections and, in merge mode, pairs of trips.
 */
public class TripsActivity extends BaseNavigationActivity implements
        LoaderManager.LoaderCallbacks<Cursor>,
        TripsAdapter.TripSelectionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.filter_reset)
    TextView filterReset;

    /**
     * ButterKnife wires this to the reset link in the filter drawer. resetFilters turns every
     * category and vehicle switch on and leaves only the past-7-days date switch checked.
     */
    @OnClick(R.id.filter_reset)
    public void onClickFilterReset() {
        resetFilters();
    }

    /**
     * Offset added to each vehicle's index to form its menu item id in the filter drawer, so a
     * vehicle with index 3 gets item id 4239. populateVehicleMenu, setVehicleFilters and
     * buildFilterQuery all use the same sum to find a vehicle's switch.
     */
    static final Integer vehicleMenuIdBase = 4236;

    /**
     * Drawer menu whose switch action views hold the filter state. buildFilterQuery reads the
     * switches directly, so setupFilterView must set this field before any filter method runs.
     */
    NavigationView filterView;

    ApiManager apiManager;
    DatabaseManager databaseManager;

    private CursorPositionReceiver cursorPositionReceiver;

    private RecyclerView tripList;
    private LinearLayoutManager layoutManager;
    TripsAdapter tripsAdapter;
    /**
     * First visible list position and its pixel offset, captured in onPause and onLoadFinished and
     * used by scrollToCursorPosition to put the list back after the cursor is swapped.
     * cursorPosition also survives recreation through the saved instance state.
     */
    int cursorPosition = 0;
    int cursorOffset = 0;
    /**
     * True while the list is in two-trip selection mode. It is saved and restored with the
     * instance state and reapplied by setMergeMode in onResume; volatile makes a write visible to
     * reads on other threads.
     */
    private volatile boolean merging;

    /**
     * Action bar items captured in onPrepareOptionsMenu. They stay null until the menu has been
     * prepared, so each method here that touches them checks for null first.
     */
    MenuItem progressMenuItem;
    MenuItem categorizeMenuItem;
    MenuItem mergeMenuItem;
    MenuItem manualSyncMenuItem;

    /**
     * The category picked in the merge dialog (1 private, 2 business); 0 until one is picked.
     */
    int pendingMergeCount;
    /**
     * When true, the next toggleDateFilter call restores the switch to the state it read instead
     * of inverting it. toggleDateFilter resets it to false on every call, so it applies to one
     * call only.
     */
    boolean keepCheckState;
    /**
     * Set when the user flips a vehicle switch in the filter drawer.
     */
    boolean vehicleSelectionChanged;

    /**
     * Selection handed to the CursorLoader. restoreDateFilters ends with a call to
     * onNavigationItemSelected, which rebuilds this through buildFilterQuery before initLoader
     * runs in onCreate. Its one ? placeholder is bound to the empty string from onCreateLoader's
     * selectionArgs, so trips pass when the deleted-at column is null or equals that value.
     */
    private String filterQuery = "VEHICLE_ID IN (\"\") and (" +
            DBTripDao.Properties.TripDeletedAt.columnName + " is null or " +
            DBTripDao.Properties.TripDeletedAt.columnName + "=?)";

    /**
     * Bounds of the custom date range. They stay null until restored from preferences or defaulted
     * by showDatePicker; while they are null, buildFilterQuery falls back to seven days ago and
     * the current time.
     */
    Date customStartDate = null;
    Date customEndDate = null;

    /**
     * Animation for the empty-list placeholder. It is loaded only when the ViewStub is first
     * inflated and stays null if the stub never was.
     */
    private AnimatedVectorDrawable noTripsDrawable;
    /**
     * Registered for Bluetooth adapter state changes in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

    /**
     * Bound to the main looper, so posted refresh tasks run on the UI thread. onPause removes any
     * pending refreshRunnable that tryRefreshTrips scheduled.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable refreshRunnable = new TripsRefreshTask(this);

    /**
     * Ids of trips whose telemetry has already been requested since the last pause. onTripSelected
     * skips ids already present, and onPause clears the set so the next resume may request them
     * again.
     */
    Vector telemetryRequestedTripIds = new Vector();

    volatile boolean refreshing;

    /**
     * Set in onCreate; TripsRefreshRunnable runs it as if the list had been pulled down.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Posts TripsRefreshRunnable to the main thread, where the refresh may restart the loader.
     */
    void reloadTrips() {
        handler.post(new TripsRefreshRunnable(this));
    }

    /**
     * Reruns onCreateLoader with the current filterQuery. The id 43 has to match the one given to
     * initLoader in onCreate; a different id would create a separate loader.
     */
    void restartLoader() {
        LoaderManager.getInstance(this)
                .restartLoader(43, null, this);
    }

    /**
     * databaseManager and apiManager are not assigned anywhere else in this class, so the inject
     * call must run before setupFilterView reads vehicles from the database. The drawer must exist
     * before its switches are restored, and restoreDateFilters builds filterQuery before
     * initLoader reads it. populateVehicleMenu gives each vehicle switch a VehicleCheckedListener,
     * and setVehicleFilters then replaces it, because a CompoundButton holds a single change
     * listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trips_nav_drawer);
        // Binding has to come before setSupportActionBar, because toolbar and the other view
        // fields are assigned here.
        ButterKnife.bind(this);

        ((MyApp) getApplication()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);

        super.setupNavigationDrawer();
        super.setCheckedNavigationItem(R.id.nav_trips);
        super.checkAppVersion();

        // Setup filter view
        setupFilterView();
        AppLog.log("checkCategoryFilters");
        setCategoryFilters(false);
        AppLog.log("checkVehicleFilters");
        setVehicleFilters(false);
        AppLog.log("restoreDateFilters");
        restoreDateFilters();

        setDateFilterListeners(true);

        LoaderManager.getInstance(this)
                .initLoader(43, null, this);

        // The list view must be found before setupTripList attaches the layout manager and the
        // empty adapter.
        tripList = (RecyclerView) findViewById(R.id.trips_item_list);
        setupTripList();

        setRefreshing(true);
        tryRefreshTrips();
        setResult(5432);
        refreshListener = new TripsRefreshListener(this);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        updateCategorizeVisibility();

        // Both receivers registered here are unregistered in onDestroy, and the two calls must
        // stay paired. The cursor-position receiver restarts the loader on each broadcast.
        cursorPositionReceiver = new CursorPositionReceiver();
        registerReceiver(cursorPositionReceiver, new IntentFilter("za.co.calvozo.journeyorganizer.KEY_CURSOR_POSITION"));

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the restored merge flag is in place when onResume calls
        // setMergeMode.
        cursorPosition = savedInstanceState.getInt("KEY_CURSOR_POSITION");
        merging = savedInstanceState.getBoolean("KEY_MERGING");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("KEY_CURSOR_POSITION", cursorPosition);
        outState.putBoolean("KEY_MERGING", this.merging);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The custom-start item matches none of the date or category ids in
        // onNavigationItemSelected. This call therefore only updates the custom date fields and
        // end-date colour, rebuilds filterQuery with the current time and restarts the loader, so
        // relative ranges such as Today follow the clock after a pause.
        onNavigationItemSelected(filterView.getMenu().findItem(
                R.id.filter_dates_custom_start));
        reloadTrips();
        updateCategorizeVisibility();
        setMergeMode(this.merging);
    }

    @Override
    protected void onPause() {
        // Cancels the delayed refresh posted by tryRefreshTrips so it cannot fire while the
        // activity is paused.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        }

        if (layoutManager != null) {
            AppLog.log("On pause");
            // Saves the scroll as the first visible position plus the top child's distance from
            // the list padding, plus 8dp. At density 2.0, a child at top 40 with padding 0 gives
            // 40 + 16 = 56 pixels; with no child on screen the offset is just 8dp.
            cursorPosition = layoutManager.findFirstVisibleItemPosition();
            View topView = tripList.getChildAt(0);
            final float scale = MyApp.instance.getResources().getDisplayMetrics().density;
            cursorOffset = (int) (8 * scale);
            if (topView != null) {
                cursorOffset = (int) (topView.getTop() - tripList.getPaddingTop() + (scale * 8));
            }
        }

        AppLog.log("On pause:  tripsWithMissingTelemetry.clear()");
        telemetryRequestedTripIds.clear();
        AppLog.log("On pause:  super.onPause()");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cursorPositionReceiver);
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trips_activity, menu);

        // The menu item fields are set in onPrepareOptionsMenu, which runs after this method. On
        // the first creation categorizeMenuItem is therefore still null and this hiding is
        // skipped. The LazyList holds an open cursor, which the close below releases.
        LazyList<DBTrip> pendingTrips = databaseManager.getPendingTrips(1);
        if (pendingTrips.isEmpty() && categorizeMenuItem != null) {
            categorizeMenuItem.setVisible(false);
        }
        updateManualSyncVisibility();

        pendingTrips.close();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-captures the live menu items every time the menu is prepared, so the fields point at
        // the current menu and not at an earlier inflation.
        this.progressMenuItem = menu.findItem(R.id.menuActionProgress);
        this.mergeMenuItem = menu.findItem(R.id.action_merge);
        this.categorizeMenuItem = menu.findItem(R.id.action_categorize);
        this.manualSyncMenuItem = menu.findItem(R.id.action_manual_sync);

        updateManualSyncVisibility();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();
        // Toggles the filter drawer, which sits on the end edge of the layout.
        if (id == R.id.action_filter) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.END)) {
                drawer.closeDrawer(GravityCompat.END);
            } else {
                drawer.openDrawer(GravityCompat.END);
            }
            return true;
        }

        // Toggles merge mode. The hint snackbar appears only when merge mode is being entered.
        if (id == R.id.action_merge) {
            if (!merging) {
                Snackbar.make(toolbar, R.string.merge_instructions, Snackbar.LENGTH_LONG).show();
                setMergeMode(true);
            } else {
                setMergeMode(false);
            }
            return true;
        }

        if (id == R.id.action_categorize) {
            startActivity(new Intent(this, QuickCategoryActivity.class));
            return true;
        }

        if (id == R.id.action_manual_sync) {
            // Sends the refresh broadcast before opening VehiclesActivity. The extra uses the same
            // string as both key and value.
            sendBroadcast(new Intent("za.co.calvozo.journeyorganizer.INTENT_REFRESH_BLE"));
            Intent vehiclesActivityIntent = new Intent(this, VehiclesActivity.class);
            vehiclesActivityIntent.putExtra("trips_to_vehi_details", "trips_to_vehi_details");
            startActivity(vehiclesActivityIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the manual sync action only while the Bluetooth adapter is on. On a device with no
     * adapter, or before the menu is prepared, the item keeps its current visibility.
     */
    public void updateManualSyncVisibility() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && manualSyncMenuItem != null) {
            if (bluetoothAdapter.isEnabled()) {
                manualSyncMenuItem.setVisible(true);
            } else {
                manualSyncMenuItem.setVisible(false);
            }
        }
    }

    /**
     * Registers this activity for drawer item selections, which routes them into
     * onNavigationItemSelected, then appends the vehicle submenu. It must run after injection
     * because populateVehicleMenu reads vehicles from databaseManager.
     */
    protected void setupFilterView() {
        filterView = (NavigationView) findViewById(R.id.filter_view);
        filterView.setNavigationItemSelectedListener(this);

        populateVehicleMenu(filterView.getMenu());
    }

    /**
     * All date switches are cleared first, so toggleDateFilter reads past-7 as unchecked and flips
     * it on through onNavigationItemSelected. The custom fields are then hidden, the date
     * listeners reattached, and the final custom-start call rebuilds the query from the new
     * states.
     */
    private void resetFilters() {
        clearDateFilterChecks();
        setCategoryFilters(true);
        setVehicleFilters(true);

        MenuItem dateFilter = filterView.getMenu().findItem(R.id.filter_dates_past_7);
        onNavigationItemSelected(dateFilter);
        filterView.getMenu().findItem(R.id.filter_dates_custom_start).setVisible(false);
        filterView.getMenu().findItem(R.id.filter_dates_custom_end).setVisible(false);

        setDateFilterListeners(true);
        onNavigationItemSelected(filterView.getMenu().findItem(
                R.id.filter_dates_custom_start));
    }

    /**
     * Replays each saved date choice through onNavigationItemSelected, so it is toggled the same
     * way a tap would toggle it. The final call rebuilds filterQuery even when no date choice was
     * saved.
     */
    private void restoreDateFilters() {
        MenuItem pastDays7 = filterView.getMenu().findItem(R.id.filter_dates_past_7);
        boolean isOn = FilterPreferences.isFilterDatesPast7(this);
        if (isOn) {
            AppLog.log("restoring filter_dates_past_7");
            onNavigationItemSelected(pastDays7);
        }

        MenuItem today = filterView.getMenu().findItem(R.id.filter_dates_today);
        isOn = FilterPreferences.isFilterDatesToday(this);
        if (isOn) {
            AppLog.log("restoring filter_dates_today");
            onNavigationItemSelected(today);
        }

        MenuItem yesterday = filterView.getMenu().findItem(R.id.filter_dates_yesterday);
        isOn = FilterPreferences.isFilterDatesYesterday(this);
        if (isOn) {
            AppLog.log("restoring filter_dates_yesterday");
            onNavigationItemSelected(yesterday);
        }

        MenuItem thisMonth = filterView.getMenu().findItem(R.id.filter_dates_this_month);
        isOn = FilterPreferences.isFilterDatesThisMonth(this);
        if (isOn) {
            AppLog.log("restoring filter_dates_this_month");
            onNavigationItemSelected(thisMonth);
        }

        MenuItem custom = filterView.getMenu().findItem(R.id.filter_dates_custom);
        isOn = FilterPreferences.isFilterDatesCustom(this);
        if (isOn) {
            AppLog.log("restoring filter_dates_custom");

            // The saved bounds are epoch milliseconds written by buildFilterQuery. They are set,
            // and their text filled in, before the custom switch is toggled, so showDatePicker,
            // called from updateCustomDateVisibility, finds them non-null and keeps them.
            customStartDate = new Date(FilterPreferences.getFilterDatesCustomStart(this));
            customEndDate = new Date(FilterPreferences.getFilterDatesCustomEnd(this));

            ((EditText) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                    R.id.filter_dates_custom_start)))
                    .setText(new SimpleDateFormat("d MMM yy")
                            .format(customStartDate));
            ((EditText) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                    R.id.filter_dates_custom_end)))
                    .setText(new SimpleDateFormat("d MMM yy")
                            .format(customEndDate));
            onNavigationItemSelected(custom);
        }

        onNavigationItemSelected(filterView.getMenu().findItem(
                R.id.filter_dates_custom_start));
    }

    /**
     * Unchecks all five date switches. Callers that must not trigger the date listeners first
     * detach them with setDateFilterListeners(false), as toggleDateFilter does.
     */
    private void clearDateFilterChecks() {
        if (filterView != null) {
            ((CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(R.id.filter_dates_past_7)))
                    .setChecked(false);
            ((CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(R.id.filter_dates_today)))
                    .setChecked(false);
            ((CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(R.id.filter_dates_yesterday)))
                    .setChecked(false);
            ((CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(R.id.filter_dates_this_month)))
                    .setChecked(false);
            ((CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(R.id.filter_dates_custom)))
                    .setChecked(false);
        }
    }

    /**
     * Vehicle items are matched by comparing each vehicle's alias with the item title, so two
     * vehicles sharing an alias toggle the same switch twice and leave it unchanged. Date items go
     * through toggleDateFilter, which leaves at most one date switch checked; category items flip
     * independently. For any non-null item the query is rebuilt and the loader restarted.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        super.onNavigationItemSelected(item);
        // The superclass call comes before the null check, so BaseNavigationActivity receives even
        // a null item.
        if (item == null) {
            return false;
        }

        final int itemId = item.getItemId();

        for (DBVehicle vehicle : databaseManager.getAllVehicles()) {
            if (vehicle.getAlias().equals(item.getTitle())) {
                AppLog.log("vehicle item selected, itemTitle=" + item.getTitle());
                toggleFilterItem(item);
            }
        }

        if (itemId == R.id.filter_dates_past_7) {
            AppLog.log("filter_dates_past_7 item selected, itemTitle=" + item.getTitle());
            toggleDateFilter(item);
        }
        if (itemId == R.id.filter_dates_today) {
            AppLog.log("filter_dates_today item selected, itemTitle=" + item.getTitle());
            toggleDateFilter(item);
        }
        if (itemId == R.id.filter_dates_yesterday) {
            AppLog.log("filter_dates_yesterday item selected, itemTitle=" + item.getTitle());
            toggleDateFilter(item);
        }
        if (itemId == R.id.filter_dates_this_month) {
            AppLog.log("filter_dates_this_month item selected, itemTitle=" + item.getTitle());
            toggleDateFilter(item);
        }
        if (itemId == R.id.filter_dates_custom) {
            AppLog.log("filter_dates_custom item selected, itemTitle=" + item.getTitle());
            toggleDateFilter(item);
        }
        if (itemId == R.id.filter_categories_uncategorized) {
            AppLog.log("filter_dates_all item selected, itemTitle=" + item.getTitle());
            toggleFilterItem(item);
        }
        if (itemId == R.id.filter_categories_business) {
            AppLog.log("filter_categories_business item selected, itemTitle=" + item.getTitle());
            toggleFilterItem(item);
        }
        if (itemId == R.id.filter_categories_private) {
            AppLog.log("filter_categories_private item selected, itemTitle=" + item.getTitle());
            toggleFilterItem(item);
        }

        updateCustomDateVisibility();
        updateEndDateColor();
        buildFilterQuery();
        LoaderManager.getInstance(this).restartLoader(43, null, this);
        return true;
    }

    /**
     * Shows both custom date fields only while the custom switch is on. Each time they are shown,
     * showDatePicker fills in defaults for missing dates and builds fresh pickers.
     */
    private void updateCustomDateVisibility() {

        CompoundButton customSwitch = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_custom));

        MenuItem customStart = filterView.getMenu().findItem(R.id.filter_dates_custom_start);
        MenuItem customEnd = filterView.getMenu().findItem(R.id.filter_dates_custom_end);

        if (!customSwitch.isChecked()) {
            customStart.setVisible(false);
            customEnd.setVisible(false);
        } else {
            customStart.setVisible(true);
            customEnd.setVisible(true);
            showDatePicker(customStart);
            showDatePicker(customEnd);
        }
    }

    /**
     * Turns the end-date text red when the chosen end comes before the start. Otherwise it
     * restores the primary text colour, using the Theme-aware getColor overload, which exists from
     * API 23 (M).
     */
    private void updateEndDateColor() {
        EditText customEndDateText = (EditText) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_custom_end));

        if (customStartDate != null && customEndDate != null &&
                customEndDate.before(customStartDate)) {
            AppLog.log("endDateTime before startDateTime");
            customEndDateText.setTextColor(Color.RED);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                customEndDateText.setTextColor(getResources()
                        .getColor(R.color.primary_text, getTheme()));
            } else {
                customEndDateText.setTextColor(getResources()
                        .getColor(R.color.primary_text));
            }
        }
    }

    /**
     * Builds the loader selection from the drawer switches and, as a side effect, saves each
     * switch state to FilterPreferences. With uncategorized, business and past-7 on, the result
     * reads: deleted clause, vehicle IN ("", checked ids), category IN ("", 0, 2), start >=
     * midnight seven days ago, end < midnight tomorrow.
     */
    private void buildFilterQuery() {
        StringBuilder filterBuilder = new StringBuilder();
        filterBuilder.append("(" + DBTripDao.Properties.TripDeletedAt.columnName +
                " is null or " + DBTripDao.Properties.TripDeletedAt.columnName + "=?)");

        List<DBVehicle> vehicles = databaseManager.getAllVehicles();

        // The leading empty entry keeps the IN list well formed when no vehicle is checked. It
        // also lets each checked id be appended as a comma plus the quoted id.
        filterBuilder.append(" and " + DBTripDao.Properties.VehicleId.columnName + " IN (\"\"");

        Set<String> vehicleFilters = new HashSet<String>();

        // Walks every submenu of the drawer and matches items by the vehicleMenuIdBase plus index
        // id. The checked state comes from the item's action view, not from the MenuItem.
        for (int i = 0; i < filterView.getMenu().size(); ++i) {
            MenuItem filter = filterView.getMenu().getItem(i);

            for (int j = 0; j < filter.getSubMenu().size(); ++j) {
                MenuItem subMenu = filter.getSubMenu().getItem(j);

                for (DBVehicle vehicle : vehicles) {

                    if (subMenu.getItemId() == vehicleMenuIdBase +
                            vehicle.getVehicleIndex()) {

                        boolean isChecked = ((CompoundButton) MenuItemCompat.getActionView(subMenu))
                                .isChecked();

                        if (isChecked) {
                            filterBuilder.append(",\"" + vehicle.getVehicleId() + "\"");
                            vehicleFilters.add(vehicle.getVehicleId());
                        }
                    }
                }
            }
        }
        filterBuilder.append(")");

        // The checked vehicle ids are saved so populateVehicleMenu and setVehicleFilters can
        // restore them later.
        FilterPreferences.saveCheckedVehicleIds(vehicleFilters, this);

        // Category codes are 0 uncategorized, 2 business and 1 private, the same codes
        // showMergeDialog maps to icons.
        filterBuilder.append(" and " + DBTripDao.Properties.Category.columnName + " IN (\"\"");

        CompoundButton uncategorized = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_categories_uncategorized));

        if (uncategorized.isChecked()) {
            filterBuilder.append(", 0");
        }
        FilterPreferences.setFilterCategoriesUncategorized(uncategorized.isChecked(), this);

        CompoundButton business = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_categories_business));

        if (business.isChecked()) {
            filterBuilder.append(", 2");
        }
        FilterPreferences.setFilterCategoriesBusiness(business.isChecked(), this);

        CompoundButton priv = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_categories_private));

        if (priv.isChecked()) {
            filterBuilder.append(", 1");
        }
        FilterPreferences.setFilterCategoriesPrivate(priv.isChecked(), this);

        filterBuilder.append(")");

        // With no date switch on, the range runs from the epoch to midnight at the start of
        // tomorrow. Each checked switch below overwrites both bounds, so if several were on, the
        // last one read wins.
        Long startDateTime = new DateTime(0L).getMillis();
        Long endDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();

        CompoundButton dateAll = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_past_7));

        if (dateAll.isChecked()) {
            startDateTime = DateTime.now().minusDays(7).withTimeAtStartOfDay().getMillis();
            endDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();
        }
        FilterPreferences.setFilterDatesPast7(dateAll.isChecked(), this);

        CompoundButton dateToday = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_today));

        // At 14:30, Today gives start 00:00 today and end 00:00 tomorrow, so a trip counts only if
        // it started at or after midnight and ended before the next midnight.
        if (dateToday.isChecked()) {
            startDateTime = DateTime.now().withTimeAtStartOfDay().getMillis();
            endDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();
        }
        FilterPreferences.setFilterDatesToday(dateToday.isChecked(), this);

        CompoundButton dateYesterday = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_yesterday));

        // Yesterday ends at today's midnight, so the exclusive end bound drops a trip that ran
        // past midnight into today.
        if (dateYesterday.isChecked()) {
            startDateTime = DateTime.now().minusDays(1).withTimeAtStartOfDay().getMillis();
            endDateTime = DateTime.now().withTimeAtStartOfDay().getMillis();
        }
        FilterPreferences.setFilterDatesYesterday(dateYesterday.isChecked(), this);

        CompoundButton dateThisMonth = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_this_month));

        // This month runs from 00:00 on day 1 of the current month to midnight tomorrow.
        if (dateThisMonth.isChecked()) {
            startDateTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay().getMillis();
            endDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();
        }
        FilterPreferences.setFilterDatesThisMonth(dateThisMonth.isChecked(), this);

        CompoundButton dateCustom = (CompoundButton) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                R.id.filter_dates_custom));

        // Custom bounds come from the picked dates, or from midnight seven days ago and the
        // current time when none is picked. They are saved to preferences only while the custom
        // switch is on.
        if (dateCustom.isChecked()) {
            startDateTime = customStartDate != null ?
                    customStartDate.getTime() :
                    DateTime.now().withTimeAtStartOfDay().minusDays(7).getMillis();

            FilterPreferences.setFilterDatesCustomStart(startDateTime, this);

            endDateTime = customEndDate != null ?
                    customEndDate.getTime() :
                    DateTime.now().getMillis();

            FilterPreferences.setFilterDatesCustomEnd(endDateTime, this);
        }
        FilterPreferences.setFilterDatesCustom(dateCustom.isChecked(), this);

        // Start is inclusive on the start column and end is exclusive on the end column, so a trip
        // must both start and end inside the range.
        filterBuilder.append(" and " + DBTripDao.Properties.StartTime.columnName + " >= ").append(startDateTime)
                .append(" and " + DBTripDao.Properties.EndTime.columnName + " < ").append(endDateTime);

        filterQuery = filterBuilder.toString();
    }

    /**
     * Shows or hides the no-trips placeholder. The ViewStub can be found only until its first
     * inflate, after which it leaves the hierarchy and the inflated layout is looked up by its own
     * id. This is also the only place noTripsDrawable is loaded.
     */
    private void updateEmptyView() {
        View stubTripsInflated = null;

        if (tripsAdapter != null) {
            if (tripsAdapter.getItemCount() == 0) {
                ViewStub stubTrips = (ViewStub) findViewById(R.id.stub_no_trips);

                if (stubTrips != null) {
                    stubTrips.inflate();

                    noTripsDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.connection_downloading);
                }

                stubTripsInflated = findViewById(R.id.stub_no_trips_inflated);
                if (stubTripsInflated != null) {
                    stubTripsInflated.setVisibility(View.VISIBLE);
                }
            } else {
                stubTripsInflated = findViewById(R.id.stub_no_trips_inflated);
                if (stubTripsInflated != null) {
                    if (noTripsDrawable != null) {
                        noTripsDrawable.stop();
                    }
                    stubTripsInflated.setVisibility(View.INVISIBLE);
                }
            }
        }

        // While the placeholder is visible, the animation is attached and started, and the
        // description picks one of several messages by querying the database.
        if (stubTripsInflated != null && stubTripsInflated.getVisibility() == View.VISIBLE) {
            ImageView noTripsImage =
                    (ImageView) findViewById(R.id.no_saved_trips_image);

            if (noTripsImage != null) {
                noTripsImage.setImageDrawable(noTripsDrawable);
                if (!noTripsDrawable.isRunning()) {
                    noTripsDrawable.start();
                }
            }

            TextView noTripsDescription =
                    (TextView) findViewById(R.id.no_saved_trips_description);

            if (noTripsDescription != null) {
                // Messages are checked in this order: any trips not deleted, then trips present that
                // are all deleted, then no trips at all.
                if (databaseManager.getUndeletedTrips().size() > 0) {
                    noTripsDescription.setText(R.string.no_trips_with_filter);
                } else if (databaseManager.getTripCount() > 0 && databaseManager.getUndeletedTrips().size() == 0) {
                    noTripsDescription.setText(R.string.new_trips_will_show_here);
                } else if (databaseManager.getTripCount() == 0) {
                    noTripsDescription.setText(R.string.downloading_trips);
                } else {
                    noTripsDescription.setText(R.string.no_trips);
                }
            }
        }
    }

    /**
     * The adapter starts with a null cursor and gets data when onLoadFinished swaps one in. Fixed
     * size tells RecyclerView that adapter changes never resize the list view itself.
     */
    private void setupTripList() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        tripList.setHasFixedSize(true);
        tripList.setLayoutManager(layoutManager);

        tripsAdapter = new TripsAdapter(this, null);
        tripsAdapter.setListener(this);

        tripList.setAdapter(tripsAdapter);
    }

    @Override
    public void onTripClicked(View view, String tripId) {
        Intent intent = new Intent(this, TripsDetailActivity.class);
        intent.putExtra("TRIP_ID", tripId);

        ImageView mapImage = (ImageView) view.findViewById(R.id.trip_map_webview);
        RelativeLayout info = (RelativeLayout) view.findViewById(R.id.container_trip_info);
        TextView overlay = (TextView) view.findViewById(R.id.vehicle_name);

        View navigationBar = findViewById(android.R.id.navigationBarBackground);
        findViewById(android.R.id.statusBarBackground);

        List<Pair> pairs = new ArrayList<Pair>();
        if (mapImage != null) {
            pairs.add(Pair.create(mapImage,
                    "transition_map"));
        }
        if (info != null) {
            pairs.add(Pair.create(info,
                    "transition_info"));
        }
        if (overlay != null) {
            pairs.add(Pair.create(overlay,
                    "transition_overlay"));
        }
        if (navigationBar != null) {
            pairs.add(Pair.create(navigationBar,
                    Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
        }
        if (toolbar != null) {
            pairs.add(Pair.create(toolbar,
                    "transition_toolbar"));
        }

        ContextCompat.startActivity(this, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        pairs.toArray(new Pair[pairs.size()])).toBundle());
    }

    /**
     * Registered in onCreate for the cursor-position action. Each broadcast restarts the loader
     * with the current filter and may show the sync reminder.
     */
    private class CursorPositionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            TripsActivity.this.restartLoader();
            TripsActivity.this.showSyncReminderIfNeeded();
        }
    }

    /**
     * Shows the reminder only while the IS_SYNC_NOTIFY preference is false, which is also its
     * value when the key was never stored.
     */
    private void showSyncReminderIfNeeded() {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IS_SYNC_NOTIFY", false)) {
            new SyncReminderHelper(this)
                    .showSyncReminder(databaseManager, null, 1);
        }
    }

    /**
     * Called by initLoader and by each restartLoader. It reads filterQuery at that moment, so a
     * changed filter takes effect only after a restart. Rows come back newest start time first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {
                "_id", "TRIP_ID", "USER_ID", "ALIAS", "SUMMARY", "START_TIME", "END_TIME", "DISTANCE",
                "START_ADDRESS", "END_ADDRESS", "CATEGORY", "CATEGORY_UPDATED_AT", "TRIP_UPDATED_AT",
                "VEHICLE_ID", "TRIP_DELETED_AT", "START_GEOFENCE_ID", "END_GEOFENCE_ID",
                "THUMBNAIL_UPDATED_AT", "IS_UNSYNCHRONIZED"
        };
        String[] selectionArgs = {""};
        String sortOrder = DBTripDao.Properties.StartTime.columnName + " DESC";

        CursorLoader cursorLoader = new CursorLoader(this,
                DBTripContentProvider.CONTENT_URI,
                projection,
                filterQuery,
                selectionArgs,
                sortOrder);

        return cursorLoader;
    }

    /**
     * Orders the pair by start time so the earlier trip is passed first. If trip A starts at 09:00
     * and trip B at 08:00, B becomes trip1 in the dialog; equal start times keep the order the
     * adapter gave.
     */
    private void mergeTripsById(String selectedTripId1, String selectedTripId2) {

        AppLog.log("attempting merge of " + selectedTripId1 + " and " + selectedTripId2);

        DBTrip trip1 = databaseManager.getTripById(selectedTripId1);
        DBTrip trip2 = databaseManager.getTripById(selectedTripId2);

        if (trip2.getStartTime().getTime() < trip1.getStartTime().getTime()) {
            showMergeDialog(trip2, trip1, false);
        } else {
            showMergeDialog(trip1, trip2, false);
        }
    }

    /**
     * Shows the progress action while the merge request is sent with the chosen category.
     */
    void performMerge(DBTrip trip1, DBTrip trip2, int tripCategory) {
        setRefreshing(true);

        apiManager.mergeTrips(trip1, trip2, tripCategory, new TripsActivityCallback(this));
    }

    /**
     * With resetVehicles false, each vehicle switch takes its saved state and gets a
     * TripsCheckedChangeListenerCopy, replacing the listener from populateVehicleMenu. With true,
     * every switch is simply checked, and whatever listener is attached at that moment sees the
     * change.
     */
    private void setVehicleFilters(boolean resetVehicles) {
        for (DBVehicle vehicle : databaseManager.getAllVehicles()) {

            int menuItemId = vehicleMenuIdBase + (int) vehicle.getVehicleIndex();
            MenuItem menuItem = filterView.getMenu().findItem(menuItemId);
            CompoundButton vehicleSwitch = (CompoundButton) MenuItemCompat.getActionView(menuItem);

            if (!resetVehicles) {
                vehicleSwitch.setChecked(FilterPreferences.isVehicleFiltered(vehicle.getVehicleId(), this));
                vehicleSwitch.setOnCheckedChangeListener(new TripsCheckedChangeListenerCopy(this, menuItem, vehicleSwitch));
            } else {
                vehicleSwitch.setChecked(true);
            }
        }
    }

    /**
     * Follows the same pattern as setVehicleFilters for the three category switches, each getting
     * its own listener class when restoring; reset checks all three. Does nothing until
     * setupFilterView has set filterView.
     */
    private void setCategoryFilters(boolean resetCategories) {

        if (filterView != null) {
            MenuItem newcategory = filterView.getMenu().findItem(R.id.filter_categories_uncategorized);
            CompoundButton newCategorySwitch = (CompoundButton) MenuItemCompat.getActionView(newcategory);
            if (!resetCategories) {
                AppLog.log("default setting category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + newcategory.getTitle());
                newCategorySwitch.setChecked(FilterPreferences.isFilterCategoriesUncategorized(this));
                newCategorySwitch.setOnCheckedChangeListener(new TripsMenuToggleButtonListener(this, newcategory, newCategorySwitch));
            } else {
                AppLog.log("reset setting category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + newcategory.getTitle());
                newCategorySwitch.setChecked(true);
            }

            MenuItem businesscategory = filterView.getMenu().findItem(R.id.filter_categories_business);
            CompoundButton businessSwitch = (CompoundButton) MenuItemCompat.getActionView(businesscategory);
            if (!resetCategories) {
                AppLog.log("default category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + businesscategory.getTitle());
                businessSwitch.setChecked(FilterPreferences.isFilterCategoriesBusiness(this));
                businessSwitch.setOnCheckedChangeListener(new TripsMenuSwitchListener(this, businesscategory, businessSwitch));
            } else {
                AppLog.log("reset category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + businesscategory.getTitle());
                businessSwitch.setChecked(true);
            }

            MenuItem privatecategory = filterView.getMenu().findItem(R.id.filter_categories_private);
            CompoundButton privateSwitch = (CompoundButton) MenuItemCompat.getActionView(privatecategory);
            if (!resetCategories) {
                AppLog.log("default category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + privatecategory.getTitle());
                privateSwitch.setChecked(FilterPreferences.isFilterCategoriesPrivate(this));
                privateSwitch.setOnCheckedChangeListener(new TripsCheckedChangeListener(this, privatecategory, privateSwitch));
            } else {
                AppLog.log("reset category to " + FilterPreferences.isFilterCategoriesUncategorized(this) + " , itemTitle=" + privatecategory.getTitle());
                privateSwitch.setChecked(true);
            }
        }
    }

    /**
     * Entering merge mode needs the adapter; if the adapter does not exist yet, merging keeps its
     * value and onResume reapplies it later. Leaving always clears the flag and restores the
     * normal title.
     */
    public void setMergeMode(boolean enable) {
        if (enable) {
            if (tripsAdapter != null) {
                merging = true;
                tripsAdapter.setSelectionMode(true);
                tripsAdapter.notifyDataSetChanged();
                if (toolbar != null) {
                    toolbar.setTitle(R.string.merge_title);
                }
            }
        } else {
            merging = false;
            if (tripsAdapter != null) {
                tripsAdapter.setSelectionMode(false);
                tripsAdapter.notifyDataSetChanged();
            }
            if (toolbar != null) {
                toolbar.setTitle(getResources().getString(R.string.title_activity_trips));
            }
        }
    }

    @Override
    public void onTripSelected(String tripId) {
        TripDataResponse tripResponse = EntityConverters.toTripDataResponse(
                databaseManager.getTripById(tripId));

        if (telemetryRequestedTripIds.contains(tripResponse.getId())) {
            AppLog.log("skipping telemetry requested for trip " + tripId);
            return;
        }

        AppLog.log("queueing telemetry requested for trip " + tripId);
        telemetryRequestedTripIds.add(tripResponse.getId());

        List<TripDataResponse> singleTripList = new ArrayList<>();
        singleTripList.add(tripResponse);

        AppLog.log("getTripsTelemetry TripsActivity telemetryMissing");

        apiManager.syncTripTelemetry(singleTripList, new TripsTelemetryCallback(this));
    }

    /**
     * Makes the date switches act like a radio group. Listeners are detached, all switches
     * cleared, then this one set. With Today on and Yesterday tapped, Yesterday reads false and
     * ends true; tapping Today while it is on leaves no date switch on, giving the full default
     * range.
     */
    private void toggleDateFilter(MenuItem item) {
        CompoundButton itemSwitch = (CompoundButton) MenuItemCompat.getActionView(item);

        final boolean currentValue = itemSwitch.isChecked();
        final int itemId = item.getItemId();
        AppLog.log("item=" + itemId + ", state=" + currentValue);

        setDateFilterListeners(false);

        clearDateFilterChecks();

        if (keepCheckState) {
            itemSwitch.setChecked(currentValue);
        } else {
            itemSwitch.setChecked(!currentValue);
        }
        keepCheckState = false;

        setDateFilterListeners(true);
    }

    /**
     * Attaches or detaches a TripsMenuToggleListener on all five date switches. Detaching first
     * lets code change the switches without those listeners seeing it.
     */
    private void setDateFilterListeners(boolean set) {

        if (filterView != null) {
            MenuItem filterDatesPast7Item =
                    filterView.getMenu().findItem(R.id.filter_dates_past_7);

            setItemListener(filterDatesPast7Item, set);

            MenuItem filterDatesTodayItem =
                    filterView.getMenu().findItem(R.id.filter_dates_today);

            setItemListener(filterDatesTodayItem, set);

            MenuItem filterDatesYesterdayItem =
                    filterView.getMenu().findItem(R.id.filter_dates_yesterday);

            setItemListener(filterDatesYesterdayItem, set);

            MenuItem filterDatesThisMonthItem =
                    filterView.getMenu().findItem(R.id.filter_dates_this_month);

            setItemListener(filterDatesThisMonthItem, set);

            MenuItem filterDatesCustomItem =
                    filterView.getMenu().findItem(R.id.filter_dates_custom);

            setItemListener(filterDatesCustomItem, set);
        }
    }

    private void setItemListener(MenuItem menuItem, boolean set) {
        CompoundButton itemSwitch = (CompoundButton) MenuItemCompat.getActionView(menuItem);

        if (!set) {
            itemSwitch.setOnCheckedChangeListener(null);
        } else {
            itemSwitch.setOnCheckedChangeListener(new TripsMenuToggleListener(this, menuItem));
        }
    }

    /**
     * Flips the switch with its listener removed, so the toggle does not call back, then installs
     * a new TripsFilterCheckedListener. This replaces whatever listener setCategoryFilters or
     * setVehicleFilters attached.
     */
    private void toggleFilterItem(MenuItem menuItem) {
        CompoundButton itemSwitch = (CompoundButton) MenuItemCompat.getActionView(menuItem);

        itemSwitch.isChecked();

        itemSwitch.setOnCheckedChangeListener(null);

        itemSwitch.toggle();

        itemSwitch.setOnCheckedChangeListener(
                new TripsFilterCheckedListener(this, itemSwitch, menuItem));
    }

    /**
     * Shows the categorize action while getPendingTrips(1) returns anything, then closes the
     * LazyList to release its cursor. Before the menu is prepared, nothing is changed.
     */
    final void updateCategorizeVisibility() {
        LazyList<DBTrip> pendingTrips = databaseManager.getPendingTrips(1);
        if (pendingTrips.isEmpty()) {
            if (categorizeMenuItem != null) {
                categorizeMenuItem.setVisible(false);
            }
        } else {
            if (categorizeMenuItem != null) {
                categorizeMenuItem.setVisible(true);
            }
        }
        pendingTrips.close();
    }

    /**
     * Switches the action bar between the progress item and the trip actions. The final
     * updateCategorizeVisibility call decides the categorize item in both branches, so it shows
     * whenever pending trips exist, even during a refresh.
     */
    final void setRefreshing(boolean enable) {
        if (enable) {
            showProgressAction();
        } else {
            showTripActions();
        }
        updateCategorizeVisibility();
    }

    /**
     * Asks for an immediate sync, schedules refreshRunnable to run after
     * TimingConstants.responseTimeoutMillis, and fetches the vehicle list. onPause cancels the
     * scheduled run.
     */
    final void tryRefreshTrips() {

        AppLog.log(DateTime.now() +
                " TripsActivity tryRefreshTrips SyncUtils.TriggerRefresh");
        AppLog.log(DateTime.now() +
                " TripsActivity tryRefreshTrips SyncUtils.TriggerRefresh");

        SyncHelper.requestImmediateSync(getApplicationContext());

        handler.postDelayed(refreshRunnable, TimingConstants.responseTimeoutMillis);

        apiManager.fetchVehicles(new TripsErrorCallback(this));
    }

    /**
     * Walks cursorPosition down one step at a time until it is no greater than offset, then
     * scrolls with cursorOffset. Position 7 with offset 5 recurses twice and scrolls to 5.
     * onLoadFinished passes cursorPosition itself, so it scrolls at once; updateEmptyView runs
     * after each level.
     */
    private void scrollToCursorPosition(int offset) {
        if (layoutManager != null) {
            if (cursorPosition > offset) {
                cursorPosition--;
                scrollToCursorPosition(offset);
            } else {
                layoutManager.scrollToPositionWithOffset(cursorPosition, cursorOffset);
            }
            updateEmptyView();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (layoutManager != null) {
            cursorPosition = layoutManager.findFirstVisibleItemPosition();
            if (layoutManager.getChildAt(0) != null) {
                final float scale = MyApp.instance.getResources().getDisplayMetrics().density;

                cursorOffset = (int) (layoutManager.getChildAt(0).getTop() - (scale * 8));
            }
        }
        if (tripsAdapter != null) {
            tripsAdapter.swapCursor(cursor);
            tripsAdapter.notifyDataSetChanged();
        } else {
            tripsAdapter = new TripsAdapter(this, cursor);
            tripsAdapter.setListener(this);
            tripList.setAdapter(tripsAdapter);

            layoutManager = new LinearLayoutManager(this);
            tripList.setHasFixedSize(true);
            tripList.setLayoutManager(layoutManager);
        }
        updateEmptyView();

        scrollToCursorPosition(cursorPosition);

        updateCategorizeVisibility();
    }

    /**
     * Restores the merge and categorize items and hides the progress item; each item is skipped
     * while still null.
     */
    public void showTripActions() {
        if (mergeMenuItem != null) {
            mergeMenuItem.setVisible(true);
        }
        if (categorizeMenuItem != null) {
            categorizeMenuItem.setVisible(true);
        }
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }
    }

    /**
     * The reverse of showTripActions: only the progress item stays visible.
     */
    public void showProgressAction() {
        if (mergeMenuItem != null) {
            mergeMenuItem.setVisible(false);
        }
        if (categorizeMenuItem != null) {
            categorizeMenuItem.setVisible(false);
        }
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
        }
    }

    /**
     * The loader is about to close its cursor, so the adapter must drop its reference to it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        tripsAdapter.swapCursor(null);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.setExitOnBack(true);
            super.onBackPressed();
        }
    }

    /**
     * Builds the confirm dialog for trip1 and trip2. pendingMergeCount is cleared so no choice
     * carries over from an earlier dialog. Each category button's listener receives both buttons,
     * and OK passes both trips to TripDeleteConfirmListener. Category codes outside 0 to 2 leave
     * the icon as the layout defines it.
     */
    void showMergeDialog(DBTrip trip1, DBTrip trip2, boolean showCategoryError) {
        pendingMergeCount = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mergeView = getLayoutInflater().inflate(R.layout.dialog_merge_confirm, null);
        builder.setView(mergeView);

        ImageView tripIcon1 = (ImageView) mergeView.findViewById(R.id.category_icon);
        TextView tripEndTime1 = (TextView) mergeView.findViewById(R.id.trip_date_time_end);
        TextView tripStartTime1 = (TextView) mergeView.findViewById(R.id.trip_date_time_start);
        TextView tripEndLocation1 = (TextView) mergeView.findViewById(R.id.trip_address_end);
        TextView tripStartLocation1 = (TextView) mergeView.findViewById(R.id.trip_address_start);

        ImageView tripIcon2 = (ImageView) mergeView.findViewById(R.id.category_icon_trip2);
        TextView tripEndTime2 = (TextView) mergeView.findViewById(R.id.trip_date_time_end_trip2);
        TextView tripStartTime2 = (TextView) mergeView.findViewById(R.id.trip_date_time_start_trip2);
        TextView tripEndLocation2 = (TextView) mergeView.findViewById(R.id.trip_address_end_trip2);
        TextView tripStartLocation2 = (TextView) mergeView.findViewById(R.id.trip_address_start_trip2);

        TextView categorySelectError = (TextView) mergeView.findViewById(R.id.category_select_error);

        Button businessTrip = (Button) mergeView.findViewById(R.id.button_business);
        Button privateTrip = (Button) mergeView.findViewById(R.id.button_private);

        businessTrip.setOnClickListener(new TripsSecondaryTabListener(this, businessTrip, privateTrip));
        privateTrip.setOnClickListener(new TripsPrimaryTabListener(this, privateTrip, businessTrip));

        switch (trip1.getCategory()) {
            case 0:
                tripIcon1.setImageDrawable(getDrawable(R.drawable.ic_location_off_black_24dp));
                break;
            case 1:
                tripIcon1.setImageDrawable(getDrawable(R.drawable.ic_private_house));
                break;
            case 2:
                tripIcon1.setImageDrawable(getDrawable(R.drawable.ic_business_center_black_24px));
                break;
        }

        switch (trip2.getCategory()) {
            case 0:
                tripIcon2.setImageDrawable(getDrawable(R.drawable.ic_location_off_black_24dp));
                break;
            case 1:
                tripIcon2.setImageDrawable(getDrawable(R.drawable.ic_private_house));
                break;
            case 2:
                tripIcon2.setImageDrawable(getDrawable(R.drawable.ic_business_center_black_24px));
                break;
        }

        // Only hours and minutes are shown, in the device locale, so the two trips are told apart
        // by time and address.
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        tripStartTime1.setText(timeFormat.format(trip1.getStartTime()));
        tripEndTime1.setText(timeFormat.format(trip1.getEndTime()));
        tripStartTime2.setText(timeFormat.format(trip2.getStartTime()));
        tripEndTime2.setText(timeFormat.format(trip2.getEndTime()));

        tripStartLocation1.setText(trip1.getStartAddress());
        tripEndLocation1.setText(trip1.getEndAddress());
        tripStartLocation2.setText(trip2.getStartAddress());
        tripEndLocation2.setText(trip2.getEndAddress());

        if (showCategoryError) {
            categorySelectError.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the error's space, so the dialog layout does not
            // shift when the error appears.
            categorySelectError.setVisibility(View.INVISIBLE);
        }

        builder.setTitle(R.string.trip_merge_dialog_title);
        builder.setMessage(R.string.trip_merge_dialog_message);
        builder.setPositiveButton(android.R.string.ok,
                new TripDeleteConfirmListener(this, trip1, trip2));
        builder.setNegativeButton(android.R.string.cancel,
                new TripsDismissListener(this));
        builder.show();
    }

    @Override
    public void onTripPairSelected(String selectedTripId1, String selectedTripId2) {
        mergeTripsById(selectedTripId1, selectedTripId2);
    }

    /**
     * A short message under the toolbar, e.g. the merge hint from TripsAdapter.
     */
    public void showMessage(String message) {
        if (toolbar != null) {
            Snackbar.make(toolbar, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Fills in a default when the item's date is unset: the start becomes midnight seven days ago,
     * the end 23:59:59 today, i.e. midnight tomorrow minus one second. The picker opens on that
     * default, or on today when a date was already chosen, because newDate then keeps its initial
     * value. Max date is now, so no future day can be picked.
     */
    private void showDatePicker(MenuItem dateItem) {
        EditText dateText = (EditText) MenuItemCompat.getActionView(dateItem);
        Date newDate = new Date();

        int itemId = dateItem.getItemId();
        if (itemId == R.id.filter_dates_custom_start) {
            if (customStartDate == null) {
                newDate = DateTime.now()
                        .minusDays(7)
                        .withTimeAtStartOfDay()
                        .toDate();
                customStartDate = newDate;

                ((EditText) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                        R.id.filter_dates_custom_start)))
                        .setText(new SimpleDateFormat("d MMM yy").format(newDate));
            }
        } else {
            if (customEndDate == null) {
                newDate = DateTime.now()
                        .plusDays(1)
                        .withTimeAtStartOfDay()
                        .minusSeconds(1)
                        .toDate();
                customEndDate = newDate;

                ((EditText) MenuItemCompat.getActionView(filterView.getMenu().findItem(
                        R.id.filter_dates_custom_end)))
                        .setText(new SimpleDateFormat("d MMM yy").format(newDate));
            }
        }

        Calendar c = Calendar.getInstance();
        c.setTime(newDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH and the picker's month are both zero-based
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new TripsDatePickerListener(this, dateText, dateItem),
                year, month, day);

        if (dateItem.getItemId() == R.id.filter_dates_custom_start) {
            c.set(year, month, day, 0 , 0, 0);
        } else
        {
            c.set(year, month, day, 23 , 59, 59);
        }

        c.setTime(DateTime.now().toDate());

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

        // Tapping the date field opens this picker. A new listener replaces the old one each time
        // the fields are shown.
        dateText.setOnClickListener(new TripsDatePickerShowListener(this, datePickerDialog));
    }

    /**
     * Adds a vehicles submenu with one switch item per vehicle, whose id is vehicleMenuIdBase plus
     * the vehicle index, so index 2 gives 4238. Each switch starts unchecked and is checked only
     * if the vehicle's id was saved as filtered.
     */
    private void populateVehicleMenu(Menu menu) {
        SubMenu vehicles = menu.addSubMenu(R.id.filter_categories, 1,
                0, R.string.filter_by_vehicles);

        for (DBVehicle vehicle : databaseManager.getAllVehicles()) {
            vehicles.add(0, vehicleMenuIdBase + (int) vehicle.getVehicleIndex(),
                    0, vehicle.getAlias()).setIcon(R.drawable.ic_directions_car_black_24dp)
                    .setActionView(R.layout.widget_check)
                    .setOnMenuItemClickListener(new TripsMenuItemClickListener(this));

            // The item is looked up again after add to reach the action view inflated from
            // widget_check.
            MenuItem vehicleItem = vehicles.findItem(vehicleMenuIdBase +
                    (int) vehicle.getVehicleIndex());

            if (vehicleItem != null) {
                CompoundButton vehicleSwitch = (CompoundButton) MenuItemCompat.getActionView(vehicleItem);
                vehicleSwitch.setChecked(false);

                boolean vehicleFilterOn =
                        FilterPreferences.isVehicleFiltered(vehicle.getVehicleId(), this);

                if (vehicleFilterOn) {
                    AppLog.log("Restoring vehicle " +
                            vehicle.getAlias() + " check to true");

                    vehicleSwitch.setChecked(true);
                }
                vehicleSwitch.setOnCheckedChangeListener(new VehicleCheckedListener(this, vehicle, vehicleSwitch));
            }
        }
    }
}
