/*
 * Runs the app's background sync each time the sync framework calls onPerformSync. It gets a fresh
 * auth token and pushes or fetches the user profile. It then refreshes trackers, vehicles,
 * firmware and geofences when a day has passed or the refresh is forced. Next comes a pass gated
 * by sessionTimeoutMillis that uploads telemetry and downloads trips and missed telemetry.
 * ApiManager reports results through callbacks, so each waited step sets isUploading or
 * isDownloading, a callback class clears it, and the sync thread polls the flag so steps run in
 * order. A shared TimeoutRunnable on the main looper interrupts syncThread when a wait passes 90
 * seconds, and syncLock with syncInProgress lets one pass run at a time.
 */
package app.journey.list;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.ResponseBody;

import io.swagger.client.ApiClient;
import io.swagger.client.api.TelemetryApi;
import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.ui.AccountAuthenticatorActivity;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

public class JourneySyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Static, so all instances share it and each new adapter replaces it with its own context's
     * resolver.
     */
    private static ContentResolver contentResolver;
    DatabaseManager repository;
    private AccountManager accountManager;
    Context context;
    /**
     * Reset to false on each minute pass and set when telemetry sync is pending or forced; it then
     * decides whether downloadTrips fetches anything.
     */
    private boolean syncTelemetryAfterUpload;
    private Handler handler;
    /**
     * Guards the check-and-set of syncInProgress so two overlapping onPerformSync calls cannot
     * both start a pass.
     */
    private final Object syncLock = new Object();
    private ApiClient apiClient;
    /**
     * A single instance, so the removeCallbacks call at the end of each wait cancels the watchdog
     * that wait posted.
     */
    private final Runnable timeoutRunnable = new TimeoutRunnable(this);
    /**
     * Milliseconds since the last daily pass, then reused for the gap since the last minute pass.
     */
    private long elapsed;
    private TelemetryApi telemetryApi = null;
    ApiManager apiService;
    private retrofit2.Converter<ResponseBody, APIError> errorConverter;
    /**
     * Written by the callback classes and read by the polling loops; volatile so the sync thread
     * sees a callback's change.
     */
    volatile boolean isUploading;
    volatile boolean isDownloading;
    String userId = null;
    private String authToken = null;
    private Long lastDailySyncTime;
    /**
     * Both start at 0, so the first onPerformSync after construction sees a gap equal to the whole
     * epoch time and runs both the daily and the minute work; held only in memory, they reset
     * whenever the adapter is rebuilt.
     */
    private Long lastMinuteSyncTime = lastDailySyncTime = 0L;
    private volatile boolean syncInProgress = false;
    /** The thread running onPerformSync, interrupted by the watchdog. */
    volatile Thread syncThread;

    /**
     * The application context must be MyApp, whose component injects this adapter's fields before
     * any sync runs.
     */
    public JourneySyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        JourneySyncAdapter.contentResolver = context.getContentResolver();
        this.context = context;

        MyApp myApp = (MyApp) context.getApplicationContext();
        myApp.getAppComponent().inject(this);

        accountManager = AccountManager.get(context);
        // Main-looper handler, so the watchdog runs on the UI thread rather than on the sync
        // thread it interrupts.
        handler = new Handler(Looper.getMainLooper());

        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        // With no account of this type the sign-in screen is opened; FLAG_ACTIVITY_NEW_TASK lets
        // it start from a context that may not be an Activity.
        if (accounts.length == 0) {
            Intent intent = new Intent(context, AccountAuthenticatorActivity.class);
            intent.putExtra("IS_ADDING_ACCOUNT", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (accounts.length != 0) {
            // Only the first account returned is used for userId and the cached token.
            Account account = accounts[0];
            userId = accountManager.getUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
            // peekAuthToken returns only a cached token, possibly null, without prompting;
            // onPerformSync obtains a fresh one separately.
            authToken = accountManager.peekAuthToken(account, "Full access");
            apiClient = new ApiClient("api_key", authToken);
            apiClient.getOkBuilder().addNetworkInterceptor(new StethoInterceptor());
            telemetryApi = apiClient.createService(TelemetryApi.class);
            // Turns an error response body into an APIError, using the client's own Retrofit
            // converters.
            errorConverter = apiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);
        }
    }

    /**
     * The profile is not waited for: a stored user is sent at once, while a missing one is fetched
     * and sent later from UserProfileCallback.
     */
    private void updateUserProfile() {
        timber.log.Timber.d("updateUserProfile");
        DBUser user = repository.getUserById(userId);
        if (user == null) {
            apiService.fetchUserProfile(new UserProfileCallback(this));
        }
        if (user != null) {
            sendUserProfile(user);
        }
    }

    private void downloadGeofences() {
        // Set before the request so the blockUntilDownloadFinished that follows waits for
        // GeofenceDataCallback to clear it.
        isDownloading = true;
        timber.log.Timber.d(org.joda.time.DateTime.now() + " Downloading Geofences syncTelemetry=true");
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " Downloading Geofences syncTelemetry=true");
        apiService.fetchGeofences(new GeofenceDataCallback(this));
    }

    /**
     * Collects trips not deleted that the repository has no trip for and whose start passes a cutoff
     * derived from now. It sorts them newest first and requests their telemetry. With none, the
     * flag is cleared so the following wait returns at once.
     */
    private void downloadMissedTelemetry() {
        isDownloading = true;
        List<DBTrip> all = repository.getUndeletedTrips();
        List arrayList = new ArrayList();
        for (DBTrip fromDB : all) {
            if (!repository.hasTrip(fromDB)) {
                TripDataResponse response = EntityConverters.toTripDataResponse(fromDB);
                // The cutoff is eight days before now, so a trip started seven days ago is
                // requested and one started nine days ago is not.
                if (response.getTripStartTime().isAfter(org.joda.time.DateTime.now().minusDays(8))) {
                    arrayList.add(response);
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Collections.sort(arrayList, new TripStartComparator(this));
            timber.log.Timber.d("getTripsTelemetry SyncAdapter");
            apiService.syncTripTelemetry(arrayList, new MissedTelemetryCallback(this));
            return;
        }
        isDownloading = false;
    }

    private void uploadTrackers() {
        // Each stored tracker is sent with no callback, so nothing waits for these updates; null
        // entries are skipped.
        for (DBTracker tracker : repository.getAllTrackers()) {
            if (tracker != null) {
                apiService.updateTracker(tracker, null);
            }
        }
    }

    /**
     * Sends one batch per call; UploadCallback calls it again while the repository still returns
     * rows, so isUploading stays true across batches until none remain or a request fails.
     */
    final void uploadTelemetry() {
        org.joda.time.DateTime now = org.joda.time.DateTime.now();
        List<DBTelemetryData> telemetryDataList = repository.getNextBatchOfTelemetryData(now);
        // With nothing to send the flag is cleared here, as no callback will run, and the
        // following wait returns at once.
        if (telemetryDataList.isEmpty()) {
            timber.log.Timber.d("telemetryDataList.isEmpty() isUploading = false");
            isUploading = false;
            timber.log.Timber.d("SYNC: no telemetry to upload");
            com.elvishew.xlog.XLog.d("SYNC: no telemetry to upload");
            return;
        }
        if (!telemetryDataList.isEmpty()) {
            long batchId;
            // Rows already carrying a batch id are sent under that id; otherwise the current time
            // in milliseconds becomes the id and is stored on the rows first.
            if (telemetryDataList.get(0).getBatchId() != null) {
                batchId = telemetryDataList.get(0).getBatchId();
            } else {
                batchId = org.joda.time.DateTime.now().getMillis();
                repository.assignTelemetryBatch(telemetryDataList, batchId);
            }
            timber.log.Timber.d("isUploading = true, batchId=" + batchId);
            isUploading = true;
            // The first row's tracker id is sent for the whole batch.
            Integer trackerId = telemetryDataList.get(0).getTrackerId();
            apiService.uploadTelemetry(telemetryDataList, batchId, trackerId.intValue(), new UploadCallback(this, now));
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient contentProviderClient, SyncResult syncResult) {
        timber.log.Timber.d("SYNC: onPerformSync");
        String freshAuthToken = null;
        // Check-and-set under the lock: a call arriving while a pass runs returns at once, and
        // each return path below calls clearSyncInProgress.
        synchronized (syncLock) {
            if (syncInProgress) {
                timber.log.Timber.d("SYNC: already in progress");
                com.elvishew.xlog.XLog.d("SYNC: already in progress");
                return;
            }
            syncInProgress = true;
            // Recorded so TimeoutRunnable can interrupt this thread during a wait.
            syncThread = Thread.currentThread();
        }
        try {
            // Blocks for a fresh token; any caught exception leaves it null, and I/O and
            // authenticator failures are counted in syncResult for the framework.
            freshAuthToken = accountManager.blockingGetAuthToken(account, "Full access", true);
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            syncResult.stats.numIoExceptions++;
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            syncResult.stats.numAuthExceptions++;
            e.printStackTrace();
        }
        if (freshAuthToken == null) {
            timber.log.Timber.d("SYNC: account auth token invalid");
            clearSyncInProgress();
            return;
        }
        // Re-read from the account passed in, replacing the value set in the constructor.
        userId = accountManager.getUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
        updateUserProfile();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean syncAccountFlag = sharedPreferences.getBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", false);
        Long now = System.currentTimeMillis();
        elapsed = now - lastDailySyncTime;
        // The preference flag forces the daily block whatever the elapsed time, and is reset to
        // false only after the geofence wait ends.
        if (elapsed >= TimingConstants.oneDayMillis || syncAccountFlag) {
            com.elvishew.xlog.XLog.d("SYNC: Daily " + elapsed + ">=" + TimingConstants.oneDayMillis + ", syncAccount=" + syncAccountFlag);
            lastDailySyncTime = now;
            uploadTrackers();
            // These calls pass no callback, so the pass does not wait for them; only the geofence
            // download below is waited for.
            apiService.fetchTrackers(null);
            apiService.fetchVehicles(null);
            apiService.fetchLatestAssistMeta(null);
            apiService.syncFirmware(null);
            apiService.fetchUserProfile(null);
            downloadGeofences();
            blockUntilDownloadFinished();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", false);
            editor.apply();
        }
        // Measured from the same now as the daily check, so time spent in the daily block does not
        // count toward this gap.
        elapsed = now - lastMinuteSyncTime;
        // Minute work is skipped only when all four hold: inside the session timeout, no telemetry
        // pending, not forced, and trips not deleted exist.
        if (elapsed < TimingConstants.sessionTimeoutMillis && !repository.needsTelemetrySync() && !extras.getBoolean("force") && !repository.getUndeletedTrips().isEmpty()) {
            clearSyncInProgress();
        } else {
            com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " SYNC: Minute " + elapsed + ">=" + TimingConstants.sessionTimeoutMillis + ", unProcessedTripStartOrEndOrSize=" + repository.needsTelemetrySync());
            timber.log.Timber.d(org.joda.time.DateTime.now() + " SYNC: Minute " + elapsed + ">=" + TimingConstants.sessionTimeoutMillis + ", unProcessedTripStartOrEndOrSize=" + repository.needsTelemetrySync());
            // Stamped only when minute work runs, so a skipped pass leaves the gap growing.
            lastMinuteSyncTime = now;
            syncTelemetryAfterUpload = false;
            // Either condition sets the flag that makes downloadTrips fetch even when trips not
            // deleted exist.
            if (repository.needsTelemetrySync() || extras.getBoolean("force")) {
                com.elvishew.xlog.XLog.d("STAU unProcessedTripStartOrEndOrSize=" + repository.needsTelemetrySync() + ", extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL)=" + extras.getBoolean("force"));
                timber.log.Timber.d("STAU unProcessedTripStartOrEndOrSize=" + repository.needsTelemetrySync() + ", extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL)=" + extras.getBoolean("force"));
                syncTelemetryAfterUpload = true;
            }
            // The upload must finish before trips are downloaded; the wait ends when
            // UploadCallback clears isUploading or the watchdog interrupts.
            uploadTelemetry();
            blockUntilUploadFinished();
            com.elvishew.xlog.XLog.d("downloadTripData(syncTelemetryAfterUpload=" + syncTelemetryAfterUpload + "); // Download trip data");
            // With no trips left undeleted, trips are reloaded delete-then-load. Otherwise they are
            // fetched only when a telemetry sync was requested.
            if (repository.getUndeletedTrips().isEmpty()) {
                downloadTrips(false, true);
            } else {
                downloadTrips(syncTelemetryAfterUpload, false);
            }
            blockUntilDownloadFinished();
            com.elvishew.xlog.XLog.d("downloadMissedTelemetry() // Download Telemetry for empty trips");
            downloadMissedTelemetry();
            blockUntilDownloadFinished();
            clearSyncInProgress();
        }
        // Reached after both the skipped and the full minute pass, but not after the two early
        // returns above.
        this.context.sendBroadcast(new Intent("za.co.calvozo.journeyorganizer.KEY_CURSOR_POSITION"));
    }

    // Polls every 3 seconds until the upload callback clears isUploading, with a 90 second watchdog posted.
    private void blockUntilUploadFinished() {
        timber.log.Timber.d("SYNC: blockUntilUploadFinished START");
        com.elvishew.xlog.XLog.d("SYNC: blockUntilUploadFinished START");
        // Posted before the loop; if the flag is already false the loop is skipped and the
        // callback removed at once. At 3 seconds per sleep, about 30 checks fit before the
        // watchdog fires.
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(90));
        while (isUploading && !Thread.currentThread().isInterrupted()) {
            try {
                timber.log.Timber.d("SYNC: blockUntilUploadFinished sleeping");
                com.elvishew.xlog.XLog.d("SYNC: blockUntilUploadFinished sleeping");
                Thread.sleep(TimeUnit.SECONDS.toMillis(3));
            } catch (InterruptedException e) {
                // Forcing the flag false and restoring the interrupt status lets the caller move
                // on; because the thread stays interrupted, later waits in this pass skip their
                // loops.
                isUploading = false;
                handler.removeCallbacks(timeoutRunnable);
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Removed so the watchdog cannot fire into a later step of the same pass.
        handler.removeCallbacks(timeoutRunnable);
        timber.log.Timber.d("SYNC: blockUntilUploadFinished DONE");
        com.elvishew.xlog.XLog.d("SYNC: blockUntilUploadFinished DONE");
    }

    // Polls every 3 seconds until the download callback clears isDownloading, with a 90 second watchdog posted.
    private void blockUntilDownloadFinished() {
        timber.log.Timber.d("SYNC: blockUntilDownloadFinished START");
        com.elvishew.xlog.XLog.d("SYNC: blockUntilDownloadFinished START");
        // Same watchdog as the upload wait; each call posts it afresh and removes it on every
        // exit.
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(90));
        while (isDownloading && !Thread.currentThread().isInterrupted()) {
            try {
                timber.log.Timber.d("SYNC: blockUntilDownloadFinished sleeping");
                com.elvishew.xlog.XLog.d("SYNC: blockUntilDownloadFinished sleeping");
                Thread.sleep(TimeUnit.SECONDS.toMillis(3));
            } catch (InterruptedException e) {
                // As in the upload wait, an interrupt ends the wait with the flag forced false and
                // the thread left interrupted.
                isDownloading = false;
                handler.removeCallbacks(timeoutRunnable);
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        handler.removeCallbacks(timeoutRunnable);
        timber.log.Timber.d("SYNC: blockUntilDownloadFinished DONE");
        com.elvishew.xlog.XLog.d("SYNC: blockUntilDownloadFinished DONE");
    }

    /**
     * Null or empty text fields are sent as "", while the fourth and last arguments are always
     * null; a null user sends nothing. Called from updateUserProfile and UserProfileCallback.
     */
    final void sendUserProfile(DBUser user) {
        if (user != null) {
            String firstName = !TextUtils.isEmpty(user.getFirstName()) ? user.getFirstName() : "";
            String middleName = !TextUtils.isEmpty(user.getMiddleName()) ? user.getMiddleName() : "";
            String lastName = !TextUtils.isEmpty(user.getLastName()) ? user.getLastName() : "";
            String taxNumber = !TextUtils.isEmpty(user.getTaxNumber()) ? user.getTaxNumber() : "";
            String unitSystem = !TextUtils.isEmpty(user.getUnitSystem()) ? user.getUnitSystem() : "";
            String phoneNumber = !TextUtils.isEmpty(user.getPhoneNumber()) ? user.getPhoneNumber() : "";
            String currency = !TextUtils.isEmpty(user.getCurrencyCode()) ? user.getCurrencyCode() : "";
            apiService.updateUserProfile(firstName, middleName, lastName, null, taxNumber, unitSystem, phoneNumber, currency, null);
        }
    }

    /**
     * Three cases: deleteThenLoad fetches whatever syncTelemetry is; otherwise syncTelemetry false
     * clears the flag and makes no request; otherwise trips are fetched and TripDataCallback
     * clears the flag.
     */
    private void downloadTrips(boolean syncTelemetry, boolean deleteThenLoad) {
        isDownloading = true;
        if (!deleteThenLoad) {
            if (!syncTelemetry) {
                isDownloading = false;
                return;
            }
            timber.log.Timber.d(org.joda.time.DateTime.now() + " Downloading Trips syncTelemetry=true");
            com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " Downloading Trips syncTelemetry=true");
        }
        apiService.fetchTripsByDate(syncTelemetry, deleteThenLoad, new TripDataCallback(this));
    }

    /**
     * Taken under syncLock so the next onPerformSync check sees the cleared value.
     */
    public void clearSyncInProgress() {
        synchronized (syncLock) {
            syncInProgress = false;
        }
    }
}
