/*
 * Application subclass that sets up process-wide services at startup and holds shared state.
 * onCreate turns on debugging, file logging and crash reporting, and schedules the log book job
 * and the wake-up. It then builds the Dagger component and opens the trip database, sharing one
 * DAO session with both content providers. Last, it registers the telemetry observer, the
 * lifecycle tracker, the doze receiver and the account watcher. Other classes reach the app
 * through the static instance to read or set the doze and vehicle flags and the BLE device
 * selection.
 */
package za.co.calvozo.journeyorganizer.application;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.webkit.WebView;

import com.elvishew.xlog.XLog;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;

import app.account.auth.AccountRemovalWatcher;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.trip.data.TelemetryDataObserver;
import app.trip.data.TripDatabaseHelper;
import app.di.module.AndroidModule;
import app.di.module.DataModule;

import java.util.List;

import timber.log.Timber;

import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryDataContentProvider;
import za.co.calvozo.journeyorganizer.db.gen.DBTripContentProvider;
import za.co.calvozo.journeyorganizer.db.gen.DaoMaster;
import za.co.calvozo.journeyorganizer.db.gen.DaoSession;
import za.co.calvozo.journeyorganizer.services.SanjiLogBook;
import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;

public class MyApp extends Application {

    /**
     * Assigned in the constructor, so it is non-null once the framework has created the
     * Application.
     */
    public static MyApp instance;
    private AppComponent appComponent;
    /** Set by DozeModeReciver while the device is idle. */
    public boolean isDozeMode;
    /** Set by UserActivityReceiver from the activity transitions. */
    public boolean isInVehicle;
    private TelemetryDataObserver telemetryObserver;

    private ActivityLifecycleTracker lifecycleTracker;

    private Handler handler;


    /**
     * Both BLE fields stay null until a caller sets them; the getters return the stored references
     * as they are.
     */
    private List<BleDevice> devices = null;
    private BleDevice device = null;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public MyApp(){
        instance = this;
    }

    public BleDevice getDevice() {
        return device;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        Stetho.initializeWithDefaults(this);

        Timber.plant(new Timber.DebugTree());

        // enable logging
        // The app's cache folder (/data/data/za.co.calvozo.journeyorganizer/cache/ on a device), where
        // shareLogFiles looks for the logs.
        com.elvishew.xlog.printer.file.FilePrinter.Builder logConfigBuilder = new com.elvishew.xlog.printer.file.FilePrinter.Builder(getCacheDir().getPath() + "/");
        logConfigBuilder.fileNameGenerator(new com.elvishew.xlog.printer.file.naming.DateFileNameGenerator());
        logConfigBuilder.backupStrategy(new com.elvishew.xlog.printer.file.backup.NeverBackupStrategy());
        XLog.init(logConfigBuilder.build());

        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        Fabric.with(this, new Answers(), new Crashlytics(), new CrashlyticsNdk());

        // Schedule the log book service
        Timber.i("Starting SanjiLogBook Service");
        XLog.d("Starting SanjiLogBook Service");
        Intent serviceIntent = new Intent(getApplicationContext(), SanjiLogBook.class);

        SchedulingHelper.scheduleJob(322, getApplicationContext(), SanjiLogBook.class);
        SchedulingHelper.scheduleWakeUp(getApplicationContext());

        // Built after the scheduling calls, so getAppComponent returns null if it is called before
        // this point in onCreate.
        appComponent = DaggerAppComponent.builder()
                .androidModule(new AndroidModule(this))
                .dataModule(new DataModule(this))
                .build();


        handler = new Handler();
        // The Handler binds to the thread running onCreate, the main thread, so the observer's
        // callbacks are delivered there.
        telemetryObserver = new TelemetryDataObserver(getApplicationContext(), handler);


        Timber.i("Making telemetry content resolver");

        // init the db
        DaoSession daoSession;
        String dbName = "sanji-journey-organizer-prod";


        // The same helper as DatabaseManager's, so a rising schema version keeps the stored rows.
        TripDatabaseHelper helper = new TripDatabaseHelper(this, dbName, null);
        SQLiteDatabase placeSummaryDb = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(placeSummaryDb);
        // Both providers get this one session, so the telemetry and trip providers work through
        // the same DaoSession and database.
        daoSession = daoMaster.newSession();
        // put the daosession into the provider too
        DBTelemetryDataContentProvider.daoSession = daoSession;


        // Registered after the provider has its session; true also observes URIs below
        // CONTENT_URI.
        getContentResolver().registerContentObserver(DBTelemetryDataContentProvider.CONTENT_URI, true,
                telemetryObserver);

        DBTripContentProvider.daoSession = daoSession;

        lifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);
        // The idle-mode change is delivered only to receivers registered at run time.
        registerReceiver(new za.co.calvozo.journeyorganizer.services.DozeModeReciver(), new android.content.IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));


        AccountManager am = AccountManager.get(getApplicationContext());
        // A null handler delivers updates on the main thread, and false means the watcher is not
        // called at once with the current accounts.
        am.addOnAccountsUpdatedListener(new AccountRemovalWatcher(this), null, false);

        // create and destroy a WebView once, ignoring any failure
        try {
            WebView webView = new WebView(getApplicationContext());
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {

        }

        // AsyncTask.execute runs the task on AsyncTask's shared serial executor, keeping the
        // device lookup off the startup thread.
        AsyncTask.execute(new BackgroundInitTask(this));

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so on
        // a device the observer and tracker stay registered for the life of the process.
        getContentResolver().unregisterContentObserver(telemetryObserver);
        unregisterActivityLifecycleCallbacks(lifecycleTracker);
        super.onTerminate();
    }


    public List<BleDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<BleDevice> devices) {
        this.devices = devices;
    }
}
