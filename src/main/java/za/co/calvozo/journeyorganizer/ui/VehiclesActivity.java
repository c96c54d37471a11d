/*
 * Screen that lists saved vehicles from the local database, with a floating button to add one and
 * pull-to-refresh. onCreate binds views, runs the app component's injection, builds the list and
 * starts a vehicle fetch; callback classes later rebuild the list and toggle progress through the
 * static access methods. Progress appears as a menu item shown or hidden by setProgressVisible.
 * One tracker broadcast receiver is registered in onResume and unregistered in onPause.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import app.journey.list.VehicleAdapter;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

public class VehiclesActivity extends BaseNavigationActivity {
    /**
     * Replaced by a new instance on each setupList run and null until the first run that finds
     * both the view and the repository.
     */
    VehicleAdapter adapter;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private SharedPreferences preferences;
    /**
     * Root view with id vehicles_item_list, cast to RecyclerView wherever the list is rebuilt.
     */
    View vehiclesList;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Captured in onPrepareOptionsMenu and null before that, which is why both show/hide methods
     * check it.
     */
    private MenuItem progressMenuItem;
    /**
     * Created with the activity, so it posts to the thread that built the activity; the polling
     * runnable from onResume is posted here.
     */
    Handler handler =  new Handler();
    org.joda.time.DateTime clock = org.joda.time.DateTime.now();
    /**
     * Set in onPause and cleared in onResume.
     */
    boolean paused;
    ApiManager apiClient2;
    DatabaseManager repository;

    /**
     * Shows progress, asks the API for vehicles with a refresh callback, and posts a timeout
     * runnable after TimingConstants.responseTimeoutMillis.
     */
    final void refreshVehicles() {
        setProgressVisible(true);
        apiClient2.fetchVehicles( new VehiclesRefreshCallback(this));
        // This local Handler shadows the field, and the timeout is posted whether or not the fetch
        // has already answered.
        Handler handler = new Handler();
        Runnable runnable = new VehiclesRefreshRunnable(this);
        handler.postDelayed(runnable, TimingConstants.responseTimeoutMillis);
    }

    /**
     * Marks the vehicle tied to the connected Bluetooth device, walking device address to tracker,
     * tracker to vehicle id, and vehicle id to vehicle. If any step yields null, the connected
     * vehicle is cleared instead. Either way the whole list redraws, so adapter must already
     * exist.
     */
    final void updateSelectedVehicle() {
        if (((MyApp) getApplicationContext()).getDevice() != null) {
            BleDevice connectedDevice = ((MyApp) getApplicationContext()).getDevice();
            if (connectedDevice != null) {
                DBTracker currentTracker = repository.getTrackerByMacAddress(connectedDevice.getAddress());
                if (currentTracker != null) {
                    DBVehicle currentVehicle = repository.getVehicleById(currentTracker.getVehicleId());
                    if (currentVehicle != null) {
                        adapter.setConnectedVehicle(currentVehicle);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        adapter.setConnectedVehicle(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * One receiver instance serves both tracker actions; that same instance is what onPause
     * unregisters.
     */
    private final BroadcastReceiver trackerReceiver =  new VehiclesTrackerReceiver(this);
    /**
     * Order matters here: the layout is set before binding, binding before the toolbar and refresh
     * listener use the bound views, and injection before setupList reads the repository.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vehicles_nav_drawer);
        // Default shared preferences of the application context.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getAppComponent().inject(this);
        // The toolbar is available here only because ButterKnife.bind ran above.
        setSupportActionBar(this.toolbar);
        super.setupNavigationDrawer();
        super.setCheckedNavigationItem(R.id.nav_vehicles);
        super.checkAppVersion();
        this.vehiclesList = findViewById(R.id.vehicles_item_list);
        // setupList does nothing while repository is null, so it depends on the injection call
        // above having filled it.
        setupList((RecyclerView) vehiclesList);
        refreshVehicles();
        // Result code 5432 is set at once and will be returned when this screen finishes unless it
        // is changed later.
        setResult(5432);
        // The refresh listener triggers a sync, refetches vehicles and sends a wake-up broadcast.
        this.swipeRefreshLayout.setOnRefreshListener(new VehiclesActivityRefreshListener(this));
        // Launched with the trips_to_vehi_details extra while a device is connected, the screen
        // opens that device's vehicle details straight away; only the extra's presence is checked,
        // not its value.
        if (getIntent() != null && getIntent().hasExtra("trips_to_vehi_details") && (  (MyApp) getApplicationContext()).getDevice() != null) {
            BleDevice bleDevice = ((MyApp) getApplicationContext()).getDevice();

            if (bleDevice != null) {
                // An unknown tracker for the device's address skips the jump, and the list stays
                // on screen.
                DBTracker trackerByMacAddress = this.repository.getTrackerByMacAddress(bleDevice.getAddress());
                if (trackerByMacAddress != null) {
                    DBVehicle vehicleById = this.repository.getVehicleById(trackerByMacAddress.getVehicleId());
                    Intent intent = new Intent(this, VehicleDetailActivity.class);
                    // The detail screen gets the tracker's vehicle id under the EDIT_VEHICLE_NAME
                    // key.
                    intent.putExtra("EDIT_VEHICLE_NAME", trackerByMacAddress.getVehicleId());
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vehicles_activity, menu);
        return true;
    }

    /**
     * Every menu item falls through to the base class handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Hides the progress menu item if the menu has been prepared; setProgressVisible(false) calls
     * it.
     */
    public void checkLocationPermission() {
        if (this.progressMenuItem != null) {
            this.progressMenuItem.setVisible(false);
        }
    }

    /**
     * Shows the progress menu item if the menu has been prepared; setProgressVisible(true) calls
     * it.
     */
    public void openUserProfile() {
        if (this.progressMenuItem != null) {
            this.progressMenuItem.setVisible(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
        // This call must pair with the registration in onResume, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(this.trackerReceiver);
    }

    @OnClick({R.id.fab})
    public void onClickFab(View view) {
        // The view's own context starts the vehicle edit screen with no extras.
        Context context = view.getContext();
        context.startActivity(new Intent(context, VehicleDetailEditActivity.class));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Looked up again on each prepare, so the stored item always belongs to the current menu.
        this.progressMenuItem = menu.findItem(R.id.menuActionProgress);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Registers the tracker receiver, marks the activity as not paused, and starts polling five
     * seconds later.
     */
    @Override
     protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("ACTION_TRACKER_UPDATE");
        registerReceiver(this.trackerReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("sanjilogbook.ACTION_TRACKERS_CHANGED");
        // The same receiver is registered a second time with another action, and the single
        // unregisterReceiver call in onPause removes both registrations.
        registerReceiver(this.trackerReceiver, intentFilter2);
        this.paused = false;

        // A new polling runnable is posted on every resume, 5000 ms after it.
        handler.postDelayed(new VehiclesPollingRunnable(this), TimeUnit.SECONDS.toMillis(5));
    }

    /**
     * true shows the progress menu item and false hides it.
     */
    void setProgressVisible(boolean flag) {
        if (flag) {
            openUserProfile();
        } else {
            checkLocationPermission();
        }
    }

    // Entry points for the callback classes that work on this activity's private members
    static void access$2800(VehiclesActivity activity, RecyclerView recyclerView) {
        activity.setupList(recyclerView);
    }

    /**
     * Same-package entry point for toggling progress from callback classes.
     */
    static void access$2900(VehiclesActivity activity, boolean flag) {
        activity.setProgressVisible(flag);
    }

    /**
     * Reloads all vehicles from the database into a new adapter and attaches it to the given list.
     * With zero vehicles it inflates the empty-state stub; otherwise it hides the inflated empty
     * view. A null view or repository leaves everything unchanged.
     */
    private void setupList(RecyclerView recyclerView) {
        if (recyclerView != null && this.repository != null) {
            List<DBVehicle> allVehicles = this.repository.getAllVehicles();
            this.adapter = new VehicleAdapter(this, allVehicles);
            if (this.adapter.getItemCount() == 0) {
                // Inflating a ViewStub replaces it in the hierarchy, so this lookup finds it only
                // before its first inflate and returns null after that.
                ViewStub viewStub = (ViewStub) this.findViewById(R.id.stub_no_saved_vehicles);
                if (viewStub != null) {
                    viewStub.inflate();
                }
            } else {
                // With vehicles present, the empty view from an earlier empty load is hidden; when
                // it was never inflated the lookup is null and is skipped.
                View findViewById = findViewById(R.id.stub_no_saved_vehicles_inflated);
                if (findViewById != null) {
                    // INVISIBLE, so the view keeps its layout space.
                    findViewById.setVisibility(View.INVISIBLE);
                }
            }
            recyclerView.setAdapter(this.adapter);
        }
    }
}
