/*
 * Wraps the app's REST calls: each public method takes a Retrofit service from the generated
 * swagger client, builds the request model from local database entities or plain arguments, and
 * enqueues a callback object that receives this manager and the caller's ResultCallback.
 * setupApiClient reads the first account of the app's type from AccountManager and builds a
 * token-bearing client whose OkHttp dispatcher, interceptors and timeouts are shared by all later
 * calls; teardownApiClient cancels in-flight requests and swaps in a tokenless client. The
 * account, user id, token, client and error converter are fields shared by every call, so most
 * calls run verifyAccount first, which may swap the client before the service is created.
 * Parameter and firmware syncs are chains that start with the first missing version and are
 * guarded by volatile in-progress flags.
 */
package za.co.calvozo.journeyorganizer.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import app.trip.data.DatabaseManager;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import io.swagger.client.ApiClient;
import io.swagger.client.api.FirmwareApi;
import io.swagger.client.api.GPSAssistApi;
import io.swagger.client.api.GeofencesApi;
import io.swagger.client.api.ParameterApi;
import io.swagger.client.api.ReportsApi;
import io.swagger.client.api.TelemetryApi;
import io.swagger.client.api.TrackerApi;
import io.swagger.client.api.TripsApi;
import io.swagger.client.api.UserApi;
import io.swagger.client.api.VehicleApi;
import io.swagger.client.model.APIError;
import io.swagger.client.model.BinaryMeta;
import io.swagger.client.model.Geofence;
import io.swagger.client.model.GeofenceGeometry;
import io.swagger.client.model.GeofenceReportRequest;
import io.swagger.client.model.LogbookReportRequest;
import io.swagger.client.model.MergeTrip;
import io.swagger.client.model.SplitPointData;
import io.swagger.client.model.Tracker;
import io.swagger.client.model.TravelClaimReportRequest;
import io.swagger.client.model.TripDataResponse;
import io.swagger.client.model.TripTelemetryResponse;
import io.swagger.client.model.User;
import io.swagger.client.model.UserLogin;
import io.swagger.client.model.UserNew;
import io.swagger.client.model.UserPasswordReset;
import io.swagger.client.model.UserProfile;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.services.TripNotificationService;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;
import za.co.calvozo.journeyorganizer.utils.GzipRequestInterceptor;
import za.co.calvozo.journeyorganizer.utils.MapUtils;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

// wraps the REST API calls used by the app
public class ApiManager {

    /**
     * Fetched again from the context in setupApiClient and verifyAccount; handleAuthError uses it
     * to invalidate the stored token.
     */
    private AccountManager accountManager;
    /**
     * Local store read and written by the trip, geofence, tracker, parameter and firmware methods;
     * package-private, so same-package classes can reach it through this manager.
     */
    DatabaseManager dbHelper;
    /**
     * The same dispatcher is installed in the client's OkHttp builder, so teardownApiClient can
     * cancel every queued or running request through it; setup and teardown each replace it with a
     * new one.
     */
    private okhttp3.Dispatcher httpDispatcher;
    /**
     * First account of the app's type, set only when setupApiClient finds one; updatePassword
     * reads its name as the email.
     */
    Account account;
    /**
     * Cached token from peekAuthToken, which returns null rather than prompting when none is
     * cached; it is used both to build the client and as the value to invalidate.
     */
    private String authToken;
    Context context;
    private Random random = new Random();
    /**
     * Path parameter for almost every user-scoped call; only setupApiClient assigns it, so
     * teardown leaves the previous value in place.
     */
    String userId;
    /**
     * Each method that builds a client overwrites this, including the temporary clients in login,
     * createUser and resetPassword, so it always comes from the most recently built client.
     */
    retrofit2.Converter<okhttp3.ResponseBody, APIError> errorConverter;
    /**
     * Replaced only by setupApiClient or teardownApiClient; the methods below create their
     * services from whichever instance is current at call time.
     */
    private ApiClient apiClient;
    /**
     * Counts consecutive token-authentication 403s, see handleAuthError.
     */
    int auth403Retries = 0;
    /**
     * Volatile so that a write on one thread is seen by syncParameters on another; true while a
     * parameter fetch chain is running.
     */
    volatile boolean parameterSyncInProgress = false;

    /**
     * Requires the application object to be MyApp, otherwise the cast throws ClassCastException;
     * the component injects dependencies into this instance before any client is built.
     */
    public ApiManager(Context context) {
        this.context = context;
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
        // Builds the client at once so methods can be called right after construction; with no
        // account it falls back to teardown's tokenless client.
        setupApiClient();
    }

    /**
     * Only 403 responses change state; other status codes are just logged. A suspended account
     * invalidates the token at once. For "Failed to authenticate user token", the first failure
     * raises the counter to 1 and rebuilds the client, which peeks the token again; the second
     * raises it to 2, so the counter is reset to 0, the token is invalidated and notification 4234
     * is cancelled. The counter is reset only in that last branch.
     */
    void handleAuthError(int statusCode, String errorBody) {
        // A null body becomes empty so the contains checks below cannot throw a
        // NullPointerException.
        if (errorBody == null) errorBody = "";
        timber.log.Timber.d("handleAuthError");
        com.elvishew.xlog.XLog.d("handleAuthError, responseBody=" + errorBody.toString());
        if(statusCode == 403 && errorBody.toString().contains("suspended")) {
            com.elvishew.xlog.XLog.d("API Error 403, Account Suspended, invalidating auth token, dropping DB.");
            accountManager.invalidateAuthToken("za.co.calvozo.journeyorganizer", authToken);
        }
        // The counter is raised before the two checks below so they compare against the updated
        // count.
        if(statusCode == 403 && errorBody.toString().contains("Failed to authenticate user token")) {
            auth403Retries++;
            timber.log.Timber.d("handleAuthError: 403 retries=" + auth403Retries);
        }
        // Under the limit, rebuilding the client picks up any token the account manager now holds
        // without discarding it.
        if(statusCode == 403 && errorBody.toString().contains("Failed to authenticate user token") && auth403Retries < 2) {
            timber.log.Timber.d("Auth Token Invalid, setupApiClient");
            setupApiClient();
        }
        // At the limit the counter is cleared first, so a later failure starts a new round of
        // retries.
        if(statusCode == 403 && errorBody.toString().contains("Failed to authenticate user token") && auth403Retries >= 2) {
            auth403Retries = 0;
            accountManager.invalidateAuthToken("za.co.calvozo.journeyorganizer", authToken);
            com.elvishew.xlog.XLog.d("API Error 403, > MAX_403_RETRIES, invalidating auth token, dropping DB.");
            // Cancels the notification with id 4234, the same id this method always uses.
            final NotificationManager mNotificationManager = (NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(4234);
        }
    }

    /**
     * Linear scan that returns true as soon as one entry matches both the telemetry data id and
     * the log reason, skipping null entries; an empty collection gives false. For example, entries
     * (5, 1) and (9, 2) searched for id 9 with reason 2 give true, and searched for id 9 with
     * reason 1 give false.
     */
    public static boolean hasMatchingTelemetryTrip(Collection<DBTelemetryTrip> telemetryTripList, int curLocOnRoadId, int logReasonEnd) {
        for(DBTelemetryTrip telemetryTrip : telemetryTripList) {
            if((telemetryTrip != null)) {
                boolean dataIdEqual = (telemetryTrip.getTelemetryDataId() == curLocOnRoadId);
                boolean logReasonEqual = (telemetryTrip.getLogReason() == logReasonEnd);
                if(dataIdEqual && logReasonEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No account exists yet, so a standalone client without a token or dispatcher is built for
     * this one request.
     */
    public void login(String username, String password, final ResultCallback resultCallback) {

        ApiClient loginApiClient = new ApiClient();
        loginApiClient.getOkBuilder().addNetworkInterceptor(new StethoInterceptor());
        loginApiClient.getOkBuilder().addNetworkInterceptor(new LoggingInterceptor());
        // The shared error converter now comes from this temporary client, replacing the one from
        // setupApiClient.
        errorConverter = loginApiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);

        UserApi userApi = loginApiClient.createService(UserApi.class);
        UserLogin userLogin = new UserLogin();
        userLogin.setEmail(username);
        // If hashing throws, the exception is swallowed and null is sent as the password.
        String sha256Password = null;
        try {
            sha256Password = EntityConverters.sha256Hex(password);
        } catch (NoSuchAlgorithmException e) {
            // ignore
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        userLogin.setPassword(sha256Password);

        // The callback gets this manager so it can act on the login result through it.
        userApi.loginUser(userLogin).enqueue(new UserLoginCallback(this, resultCallback));
    }

    /**
     * Follows the same pattern as login: a tokenless one-off client, then the password hashed with
     * SHA-256 before it is sent.
     */
    public void createUser(String username, String password, String firstName, String lastName, final ResultCallback resultCallback) {

        ApiClient createUserApiClient = new ApiClient();
        createUserApiClient.getOkBuilder().addNetworkInterceptor(new StethoInterceptor());
        createUserApiClient.getOkBuilder().addNetworkInterceptor(new LoggingInterceptor());
        errorConverter = createUserApiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);

        UserApi userApi = createUserApiClient.createService(UserApi.class);
        UserNew userNew = new UserNew();
        userNew.setEmail(username);
        String sha256Password = null;
        try {
            sha256Password = EntityConverters.sha256Hex(password);
        } catch (NoSuchAlgorithmException e) {
            // ignore
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        userNew.setPassword(sha256Password);
        userNew.setFirstName(firstName);
        userNew.setLastName(lastName);

        userApi.createUser(userNew).enqueue(new UserCallback(this, resultCallback));
    }

    /**
     * The serial number goes into the URL path as its decimal string.
     */
    public void checkTrackerAvailability(int serialNumber, final ResultCallback callback) {

        // Runs before the service is created, because a teardown here replaces apiClient.
        verifyAccount();
        TrackerApi trackerApi = apiClient.createService(TrackerApi.class);
        trackerApi.canUseTracker(userId, String.valueOf(serialNumber)).enqueue(new TrackerAvailabilityCallback(this, callback));
    }

    /**
     * Skips verifyAccount and uses whatever client is current; the version is also given to the
     * callback with the response.
     */
    public void fetchFirmwareMeta(Integer firmwareVersion, final ResultCallback resultCallback) {

        FirmwareApi firmwareApi = apiClient.createService(FirmwareApi.class);
        firmwareApi.getFirmwareMetaByVersion(firmwareVersion).enqueue(new FirmwareMetaCallback(this, firmwareVersion, resultCallback));
    }

    /**
     * Builds the profile on the calling thread but hands the request to AsyncTask.execute, which
     * runs the runnable on AsyncTask's default serial executor off the main thread. The OS release
     * and locale tag are passed in separately from the profile.
     */
    public void updateUserProfile(String firstName, String middleName, String lastName, String idNumber, String incomeTaxNo, String unisSystemId, String mobileNumber, String currencyCode, final ResultCallback callback) {

        UserApi userApi = apiClient.createService(UserApi.class);

        UserProfile userProfile = new UserProfile();
        userProfile.setFirstName(firstName);
        userProfile.setMiddleName(middleName);
        userProfile.setLastName(lastName);
        userProfile.setIdNumber(idNumber);
        userProfile.setIncomeTaxNumber(incomeTaxNo);
        // The unisSystemId argument is stored as the profile's unit system.
        userProfile.setUnitSystem(unisSystemId);
        userProfile.setMobile(mobileNumber);
        userProfile.setCurrencyCode(currencyCode);
        final String osVersion = android.os.Build.VERSION.RELEASE;
        final String countryCode = Locale.getDefault().getCountry();
        final String languageCode;
        // Joins language and country with a hyphen, for example "en" and "ZA" give "en-ZA"; an
        // empty country gives "en-".
        languageCode = Locale.getDefault().getLanguage() + "-" + countryCode;
        AsyncTask.execute(new UserProfileUpdater(this, userProfile, languageCode, osVersion, userApi, callback));
    }

    /**
     * Sends the SHA-256 hash of the argument as the user's password, together with the account's
     * name as the email. Requires setupApiClient to have found an account, since account.name is
     * read.
     */
    public void updatePassword(String currentPassword, final ResultCallback callback) {

        UserApi userApi = apiClient.createService(UserApi.class);
        User user = new User();
        String sha256Password = null;
        try {
            sha256Password = EntityConverters.sha256Hex(currentPassword);
        } catch (NoSuchAlgorithmException e) {
            // ignore
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        user.setEmail(account.name);
        user.setPassword(sha256Password);
        userApi.updateUserById(userId, user).enqueue(new UserResultCallback(this, callback));
    }

    /**
     * Requires the trip to exist locally, since the result of getTripById is used without a null
     * check; the trip is saved again with the current time as its thumbnail time.
     */
    private void updateThumbnailTripTimestamp(String tripId) {

        timber.log.Timber.d("updateThumbnailTripTimestamp(" + tripId + ")");
        DBTrip dbTrip = dbHelper.getTripById(tripId);
        dbTrip.setThumbnailUpdatedAt(DateTime.now().toDate());
        dbHelper.updateTripViaProvider(dbTrip);
    }

    /**
     * Unlike most calls here it skips verifyAccount and uses the current client and userId as they
     * are.
     */
    public void fetchUserReports(final ResultCallback callback) {

        ReportsApi reportsApi = apiClient.createService(ReportsApi.class);
        reportsApi.getUserReports(userId).enqueue(new UserReportsCallback(this, callback));
    }

    public void fetchUserProfile(final ResultCallback resultCallback) {

        UserApi userApi = apiClient.createService(UserApi.class);
        userApi.getUserProfileById(userId).enqueue(new UserProfileCallback(this, resultCallback));
    }

    /**
     * Reads the local assist record before the request, and the callback receives it along with
     * the server's latest metadata.
     */
    public void fetchLatestAssistMeta(final ResultCallback callback) {
        verifyAccount();
        GPSAssistApi assistApi = apiClient.createService(GPSAssistApi.class);
        final DBAssistData assistData = dbHelper.getAssistData();
        assistApi.getLatestAssistMeta().enqueue(new FirmwareVersionCallback(this, assistData, callback));
    }

    public void updateTracker(DBTracker tracker, ResultCallback callback) {
        verifyAccount();
        TrackerApi trackerApi = apiClient.createService(TrackerApi.class);
        // The entity is converted into the API model, and its serial number becomes the path key.
        Tracker trackerObject = EntityConverters.toTracker(tracker);
        trackerApi.updateTracker(userId, String.valueOf(tracker.getSerialNumber()), trackerObject).enqueue(new TrackerRegisterCallback(this, callback));
    }

    /**
     * Rebuilds the whole client from the account manager's current state: account, user id, token,
     * dispatcher, interceptors, timeouts and error converter. With no account it delegates to
     * teardownApiClient instead.
     */
    public void setupApiClient() {
        accountManager = AccountManager.get(context);
        // OkHttp ConnectionPool arguments are the maximum idle connections and their keep-alive,
        // so up to 2 idle connections are kept for 10 minutes.
        okhttp3.ConnectionPool retryPolicy = new okhttp3.ConnectionPool(2, 10L, TimeUnit.MINUTES);

        Account[] accounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        // With several accounts of this type, the first one returned is used.
        if (accounts.length >= 1) {
            account = accounts[0];
            userId = accountManager.getUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
            authToken = accountManager.peekAuthToken(account, "Full access");
            timber.log.Timber.d("SetupApiClient accountId=" + userId);
            com.elvishew.xlog.XLog.d("SetupApiClient accountId=" + userId);

            // The token is handed to the generated client under the auth name api_key; a null
            // token is passed through as it is.
            this.apiClient = new ApiClient("api_key", this.authToken);

            httpDispatcher = new okhttp3.Dispatcher();
            // At most 2 concurrent requests to one host and 10 in total; further calls wait in the
            // dispatcher queue.
            httpDispatcher.setMaxRequestsPerHost(2);
            httpDispatcher.setMaxRequests(10);
            okhttp3.OkHttpClient.Builder builder = apiClient.getOkBuilder();
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addNetworkInterceptor(new LoggingInterceptor());
            // These are application interceptors, which run once per call, while the network
            // interceptors above see each request actually sent on the wire.
            builder.addInterceptor(new GzipRequestInterceptor());
            builder.addInterceptor(new ConnectivityInterceptor(context));
            builder.connectionPool(retryPolicy);
            builder.dispatcher(httpDispatcher);
            // Connect, read and write timeouts are 30 seconds each.
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);

            // Rebuilt from this client's adapter so error bodies are parsed with the same
            // converters as the new client.
            errorConverter = apiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);
        } else {
            com.elvishew.xlog.XLog.d("setupApiClient() calling teardownApiClient()");
            teardownApiClient();
        }
    }

    /**
     * Only acts when no account of the app's type remains; when one exists it leaves the current
     * client as it is, even if it was built for an earlier account.
     */
    private void verifyAccount() {
        accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        if(accounts.length == 0) {
            com.elvishew.xlog.XLog.d("testAccountValid() calling teardownApiClient()");
            teardownApiClient();
        }
    }

    /**
     * Safe to call when no dispatcher exists yet. Leaves account, userId and authToken untouched,
     * so later calls still use the old user id against a tokenless client.
     */
    public void teardownApiClient() {
        com.elvishew.xlog.XLog.d("teardownApiClient");
        if(httpDispatcher != null) {
            timber.log.Timber.d("cancelling all api requests");
            httpDispatcher.cancelAll(); // cancel all api requests
        }

        // A fresh dispatcher is needed because the old one has just cancelled everything and
        // belongs to the discarded client.
        this.httpDispatcher = new okhttp3.Dispatcher();
        httpDispatcher.setMaxRequestsPerHost(2);
        httpDispatcher.setMaxRequests(10);

        // Empty key under the same auth name, so later calls go out without a usable token.
        this.apiClient = new ApiClient("api_key", "");

        okhttp3.OkHttpClient.Builder builder = apiClient.getOkBuilder();
        builder.dispatcher(httpDispatcher);
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.addNetworkInterceptor(new LoggingInterceptor());

        errorConverter = apiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);
    }

    /**
     * The local tracker entity goes to the callback along with the server's response.
     */
    public void deleteTracker(DBTracker dbTracker, final ResultCallback resultCallback) {
        verifyAccount();
        TrackerApi trackerApi = apiClient.createService(TrackerApi.class);
        trackerApi.deleteTracker(userId, dbTracker.getSerialNumber()).enqueue(new TrackerDeleteCallback(this, dbTracker, resultCallback));
    }

    /**
     * Private step of the parameter sync chain; the requested version is echoed to the callback so
     * it knows which version the data belongs to.
     */
    private void fetchParameterByVersion(Integer parameterVersion, final ResultCallback resultCallback) {
        verifyAccount();
        ParameterApi parameterApi = apiClient.createService(ParameterApi.class);
        parameterApi.getParameterByVersion(parameterVersion).enqueue(new ParameterDataCallback(this, parameterVersion, resultCallback));
    }

    /**
     * A one-off client without a token, since a reset is requested by someone who cannot log in.
     */
    public void resetPassword(final String email, final ResultCallback callback) {
        ApiClient userApiClient = new ApiClient();
        userApiClient.getOkBuilder().addNetworkInterceptor(new StethoInterceptor());
        userApiClient.getOkBuilder().addNetworkInterceptor(new LoggingInterceptor());
        errorConverter = userApiClient.getAdapterBuilder().build().responseBodyConverter(APIError.class, new Annotation[0]);
        UserApi userApi = userApiClient.createService(UserApi.class);
        UserPasswordReset userPasswordReset = new UserPasswordReset();
        userPasswordReset.setEmail(email);
        userApi.passwordReset(userPasswordReset).enqueue(new PasswordResetCallback(this, callback));
    }

    public void fetchTrackers(final ResultCallback resultCallback) {
        verifyAccount();
        TrackerApi trackerApi = apiClient.createService(TrackerApi.class);
        trackerApi.getAllUserTrackers(userId).enqueue(new TrackerListCallback(this, resultCallback));
    }

    public void fetchVehicles(final ResultCallback callback) {
        verifyAccount();
        VehicleApi vehicleApi = apiClient.createService(VehicleApi.class);
        vehicleApi.getAllUserVehicles(userId).enqueue(new VehicleListCallback(this, callback));
    }

    /**
     * Creates its service from a new default client, not apiClient, so the request carries no
     * stored token and is not subject to the shared dispatcher's limits or to teardown's
     * cancelAll.
     */
    public void logout(final ResultCallback resultCallback) {
        verifyAccount();
        UserApi userApi = new ApiClient().createService(UserApi.class);
        userApi.logoutUser().enqueue(new LogoutCallback(this, resultCallback));
    }

    /**
     * Copies radius, summary, category and alias from the local entity into a point geometry and
     * sends it to the geofence's server id.
     */
    public void updateGeofence(DBGeofence geofence, final ResultCallback callback) {

        verifyAccount();
        GeofencesApi geofencesApi = apiClient.createService(GeofencesApi.class);
        Geofence geofenceApiObj = new Geofence();
        geofenceApiObj.setRadius(geofence.getRadius());
        geofenceApiObj.setSummary(geofence.getSummary());
        geofenceApiObj.setCategoryId(geofence.getCategory());
        GeofenceGeometry geofenceGeometry = new GeofenceGeometry();
        // Longitude is added before latitude, the GeoJSON coordinate order; swapping them would
        // move the point.
        geofenceGeometry.addCoordinatesItem(BigDecimal.valueOf(geofence.getLongitude()));
        geofenceGeometry.addCoordinatesItem(BigDecimal.valueOf(geofence.getLatitude()));
        geofenceGeometry.type(GeofenceGeometry.TypeEnum.POINT);
        geofenceApiObj.setGeometry(geofenceGeometry);
        geofenceApiObj.setName(geofence.getAlias());
        geofencesApi.updateGeofenceById(userId, geofence.getGeofenceId(), geofenceApiObj).enqueue(new GeofenceUpdateCallback(this, callback));
    }


    public void addVehicle(DBVehicle vehicle, final ResultCallback callback) {
        verifyAccount();
        VehicleApi vehicleApi = apiClient.createService(VehicleApi.class);
        vehicleApi.addVehicle(userId, EntityConverters.toVehicle(vehicle)).enqueue(new VehicleCallback(this, callback));
    }

    public void updateVehicle(DBVehicle vehicle, final ResultCallback callback) {
        verifyAccount();
        VehicleApi vehicleApi = apiClient.createService(VehicleApi.class);
        vehicleApi.updateVehicleById(userId, vehicle.getVehicleId(), EntityConverters.toVehicle(vehicle)).enqueue(new VehicleFetchCallback(this, callback));
    }

    public void deleteTrip(DBTrip dbTrip, final ResultCallback callback) {
        verifyAccount();
        TripsApi tripsApi = apiClient.createService(TripsApi.class);
        // Only the server trip id and userId are sent; the callback reports success or failure.
        tripsApi.deleteTripById(dbTrip.getTripId(), userId).enqueue(new ApiSuccessCallback(this, callback));
    }

    /**
     * The split point comes from the location's coordinates; the first category goes to the trip
     * before that point and the second to the trip after it.
     */
    public void splitTrip(String tripId, Location location, int firstCategory, int secondCategory, final ResultCallback callback) {
        verifyAccount();
        final TripsApi tripsApi = apiClient.createService(TripsApi.class);
        final SplitPointData splitPointData = new SplitPointData();
        splitPointData.setCategoryIdFirstTrip(firstCategory);
        splitPointData.setCategoryIdSecondTrip(secondCategory);
        splitPointData.setLatitude(BigDecimal.valueOf(location.getLatitude()));
        splitPointData.setLongitude(BigDecimal.valueOf(location.getLongitude()));
        tripsApi.splitTrips(tripId, userId, splitPointData).enqueue(new TripDataListCallback(this, callback));
    }

    public void mergeTrips(DBTrip tripA, DBTrip tripB, int categoryId, final ResultCallback callback) {
        verifyAccount();
        final TripsApi tripsApi = apiClient.createService(TripsApi.class);
        MergeTrip mergeTrip = new MergeTrip();
        mergeTrip.setTripIdOne(tripA.getTripId());
        mergeTrip.setTripIdTwo(tripB.getTripId());
        mergeTrip.setCategoryId(categoryId);
        // The callback receives the server's trip data for the merged result.
        tripsApi.mergeTrips(userId, mergeTrip).enqueue(new TripSyncCallback(this, callback));
    }

    /**
     * New geofences get category 0, an empty summary and a generated name, and take their center
     * from the clicked coordinates.
     */
    public void addGeofence(int radius, Double clickLatitude, Double clickLongitude, final ResultCallback callback) {
        verifyAccount();
        final GeofencesApi geofencesApi;
        geofencesApi = apiClient.createService(GeofencesApi.class);
        Geofence geofence = new Geofence();
        geofence.setRadius(radius);
        GeofenceGeometry geofenceGeometry = new GeofenceGeometry();
        // Longitude first, matching the GeoJSON order used in updateGeofence.
        geofenceGeometry.addCoordinatesItem(BigDecimal.valueOf(clickLongitude));
        geofenceGeometry.addCoordinatesItem(BigDecimal.valueOf(clickLatitude));
        geofenceGeometry.type(GeofenceGeometry.TypeEnum.POINT);
        geofence.setGeometry(geofenceGeometry);
        geofence.setCategoryId(0);
        // Appends a month abbreviation, day of month and 24-hour time to the localized label;
        // SimpleDateFormat without a Locale formats in the default locale.
        geofence.setName(context.getString(R.string.geofence) + new SimpleDateFormat("MMM d HH:mm:ss").format(new Date()));
        geofence.setSummary("");
        geofencesApi.addGeofence(userId, geofence).enqueue(new GeofenceAddCallback(this, callback));
    }

    /**
     * Like the other report uploads it skips verifyAccount and relies on the current userId.
     */
    public void addGeofenceReport(GeofenceReportRequest geofenceReportRequest, final ResultCallback callback) {
        ReportsApi reportsApi = apiClient.createService(ReportsApi.class);
        reportsApi.addUserGeofenceReport(userId, geofenceReportRequest).enqueue(new UserReportCallback(this, callback));
    }

    public void deleteGeofence(DBGeofence dbGeofence, final ResultCallback callback) {
        verifyAccount();
        GeofencesApi geofencesApi = apiClient.createService(GeofencesApi.class);
        geofencesApi.deleteGeofenceById(userId, dbGeofence.getGeofenceId()).enqueue(new GeofenceDeleteCallback(this, dbGeofence, callback));
    }

    public void addLogbookReport(LogbookReportRequest logbookReportRequest, final ResultCallback callback) {
        ReportsApi reportsApi = apiClient.createService(ReportsApi.class);
        reportsApi.addUserLogbookReport(userId, logbookReportRequest).enqueue(new UserReportCallback(this, callback));
    }

    public void addTravelClaimReport(TravelClaimReportRequest reportRequest, final ResultCallback callback) {
        ReportsApi reportsApi = apiClient.createService(ReportsApi.class);
        // Same request shape as the other reports, but with a callback specific to travel claims.
        reportsApi.addUserTravelClaimReport(userId, reportRequest).enqueue(new UserReportErrorCallback(this, callback));
    }

    /**
     * The report id goes to the callback as well, alongside the response.
     */
    public void fetchReportById(String reportId, final ResultCallback callback) {
        UserReportApi userRepotApi = apiClient.createService(UserReportApi.class);
        userRepotApi.getUserReportById(userId, reportId).enqueue(new ReportByIdCallback(this, reportId, callback));
    }

    /**
     * Downloads the PDF form of a report to files/reports/REPORT_ID.pdf, which the report list opens.
     */
    void fetchReportPdf(String reportId) {
        // Uses the current client and userId without verifyAccount.
        UserReportApi userReportApi = apiClient.createService(UserReportApi.class);
        userReportApi.getUserReportPdfById(userId, reportId).enqueue(new ReportPdfCallback(this, reportId));
    }

    /**
     * Requests the next batch of trips starting at the newest local trip update time; the two
     * flags are only passed through to the callback. Requires getLastTripUpdated to return a
     * value, since withZone is called on it directly.
     */
    public void fetchTripsByDate(final boolean sync, final boolean shouldUrlEncode, final ResultCallback callback) {
        verifyAccount();
        TripsApi tripsApi = apiClient.createService(TripsApi.class);
        final DateTime cursor = dbHelper.getLastTripUpdated();
        // withZone keeps the instant and changes only the zone, for example 10:00 at +02:00
        // becomes 08:00 UTC.
        final DateTime convertedCursor = cursor.withZone(org.joda.time.DateTimeZone.UTC);
        tripsApi.getTripsByDate(userId, TimingConstants.batchSize, convertedCursor).enqueue(new TripListCallback(this, sync, convertedCursor, shouldUrlEncode, callback));
    }

    /**
     * Enqueues one telemetry request per trip, asking from the last telemetry data id stored
     * locally for that trip.
     */
    public void syncTripTelemetry(final List<TripDataResponse> tripDataList, final ResultCallback callback) {
        verifyAccount();
        TripsApi tripsApi = apiClient.createService(TripsApi.class);
        int lastTelemetryId = 0;
        // Requests are enqueued in list order, but each completes independently through its own
        // callback.
        for (TripDataResponse trip : tripDataList) {
            if (!TextUtils.isEmpty(trip.getDeletedAt())) {
                // skip trips deleted on the server
                continue;
            }
            final DBTrip dbTrip = dbHelper.getTripById(trip.getId());
            if (dbTrip == null) {
                // The loop stops rather than skipping, so no requests are made for this trip or
                // for any trip after it in the list.
                break;
            }
            List<DBTelemetryTrip> telemetryTripList = dbTrip.getDBTelemetryTripList();
            if (!telemetryTripList.isEmpty()) {
                // The last entry of the local list gives the id, for example a list ending in id
                // 57 sends 57; an empty list sends 0 through the else branch.
                lastTelemetryId = telemetryTripList.get(telemetryTripList.size() - 1).getTelemetryDataId();
            } else {
                lastTelemetryId = 0;
            }
            retrofit2.Call<List<TripTelemetryResponse>> tripTelemetryResponses = tripsApi.getTripTelemetryById(trip.getId(), userId, lastTelemetryId);

            timber.log.Timber.d("tripsApi.getTripTelemetryById(trip.getId()=" + trip.getId() + ", lastTelemetryId=" + lastTelemetryId + ", dbTrip.getStartTime()=" + dbTrip.getStartTime() + ");");
            com.elvishew.xlog.XLog.d("tripsApi.getTripTelemetryById(trip.getId()=" + trip.getId() + ", lastTelemetryId=" + lastTelemetryId + ", dbTrip.getStartTime()=" + dbTrip.getStartTime() + ");");
            tripTelemetryResponses.enqueue(new TelemetryCallback(this, trip, callback));
        }
    }

    /**
     * Converts every local record to the API model and posts the whole list as one request tagged
     * with the batch id and open DTC count. An empty input still posts an empty array. The
     * callback receives the original records together with the batch id.
     */
    public void uploadTelemetry(final List<DBTelemetryData> telemetryDataArray, final long batchId, final int openDtcCount, final ResultCallback resultCallback) {
        verifyAccount();
        TelemetryApi telemetryApi = apiClient.createService(TelemetryApi.class);
        // A raw List is used here to collect the converted telemetry objects.
        List telemetryArrayJson = new ArrayList<>();
        for (DBTelemetryData telemetryData : telemetryDataArray) {
            telemetryArrayJson.add(EntityConverters.toTelemetry(telemetryData));
        }
        timber.log.Timber.d("api batchId=" + batchId + ", uploading json: \n" + telemetryArrayJson);
        com.elvishew.xlog.XLog.d("api batchId=" + batchId + ", uploading json: \n" + telemetryArrayJson);
        // The final argument is always 0 here.
        telemetryApi.addTelemetryArray(telemetryArrayJson, userId, openDtcCount, batchId, 0).enqueue(new TelemetryBatchCallback(this, batchId, telemetryDataArray, resultCallback));
    }

    /**
     * Asks TripNotificationService to create a notification for the given trip id, passed as the
     * message extra.
     */
    private void startTripNotification(String tripId) {
        Intent intent = new Intent(context, TripNotificationService.class);
        intent.setAction("CREATE_TRIP_NOTIFICATION");
        intent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", tripId);
        context.startService(intent);
    }

    /**
     * For each geofence, builds a capture script with the whole list as context and stamps that
     * geofence's thumbnail time.
     */
    void refreshGeofenceMaps(List<DBGeofence> dbGeofenceList) {
        for (DBGeofence geofence : dbGeofenceList) {
            String script = MapUtils.buildGeofenceCommand(geofence, dbGeofenceList, MapUtils.WebMapAction.CAPTURE_PICTURE, dbHelper.getCurrentUser());
            timber.log.Timber.d(script);
            updateGeofenceThumbnailTimestamp(geofence.getGeofenceId());
        }
    }

    /**
     * Turns a trip's telemetry points into a line-string capture script, adding the start and end
     * geofences when they are known locally, then decides from the last point whether to render
     * it. Does nothing when the list is empty. If the last point has log reason 2, a categorised
     * trip is rendered only when its category changed within the last seven days, while an
     * uncategorised trip is always rendered and also gets a notification. Any other last reason
     * only stamps the trip's thumbnail time.
     */
    void makeMapTile(List<DBTelemetryTrip> dbTripList, final TripDataResponse tripDataResponse) {
        verifyAccount();
        List coordinates = new ArrayList<>();
        for (DBTelemetryTrip telemetryTrip : dbTripList) {
            coordinates.add(new MapUtils.Coordinate(telemetryTrip.getLatitude().doubleValue(), telemetryTrip.getLongitude().doubleValue()));
        }
        MapUtils.Properties properties = new MapUtils.Properties(tripDataResponse.getId(), tripDataResponse.getCategoryId(), null, null, null);
        List<DBGeofence> dbGeofenceList = new ArrayList<>();
        // get up to 2 geofences for overlay
        if (!TextUtils.isEmpty(tripDataResponse.getStartGeofenceId())) {
            // A missing local geofence is skipped, so the overlay may hold zero, one or two
            // geofences.
            DBGeofence dbGeofence = dbHelper.getGeofenceById(tripDataResponse.getStartGeofenceId());
            if (dbGeofence != null) {
                dbGeofenceList.add(dbGeofence);
            }
        }
        if (!TextUtils.isEmpty(tripDataResponse.getEndGeofenceId())) {
            DBGeofence dbGeofence = dbHelper.getGeofenceById(tripDataResponse.getEndGeofenceId());
            if (dbGeofence != null) {
                dbGeofenceList.add(dbGeofence);
            }
        }
        // The script is built before the list is checked for emptiness, using every point in list
        // order.
        final String script = MapUtils.buildCommand(MapUtils.WebMapAction.CAPTURE_PICTURE, MapUtils.GeometryType.LINE_STRING, coordinates, properties, dbGeofenceList, dbHelper.getCurrentUser());
        if (!dbTripList.isEmpty()) {
            // log reason 2 marks the end of the trip
            if (dbTripList.get(dbTripList.size() - 1).getLogReason() == 2) {
                final DateTime bEndDate = new DateTime(dbTripList.get(dbTripList.size() - 1).getDate());
                String tripId = tripDataResponse.getId();
                if (tripDataResponse.getCategoryId() != 0) {
                    // capture map image if required
                    DateTime sevenDaysAgo = DateTime.now().minusDays(7);
                    // For example, a category change three days ago is after the seven-day cutoff
                    // and renders the map, while one changed ten days ago is skipped. Requires
                    // getCategoryUpdatedAt to be non-null when the category is not 0.
                    boolean shouldUpdateMaps = tripDataResponse.getCategoryUpdatedAt().isAfter(sevenDaysAgo);
                    if (shouldUpdateMaps) {
                        Intent intent = new Intent(context, MapImageService.class);
                        intent.putExtra("script", script);
                        intent.putExtra("tripId", tripId);
                        timber.log.Timber.d("makeMapTile calling MapImageService for filename=" + tripId + ".png, scriptPoints=" + coordinates.size());
                        // From Android O on, a service started from the background must be started
                        // with startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent);
                        } else {
                            context.startService(intent);
                        }
                    } else {
                        timber.log.Timber.d("SKIPPING makeMapTile for filename=" + tripId);
                        com.elvishew.xlog.XLog.d("SKIPPING makeMapTile for filename=" + tripId);
                    }
                } else {
                    // capture map image if required
                    Intent intent = new Intent(context, MapImageService.class);
                    // Category 0 always renders, with the same intent extras as the categorised
                    // case.
                    intent.putExtra("script", script);
                    intent.putExtra("tripId", tripId);
                    timber.log.Timber.d("makeMapTile calling MapImageService for filename=" + tripId + ".png, scriptPoints=" + coordinates.size());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }
                // Only uncategorised trips get the notification, started after the map service.
                if(tripDataResponse.getCategoryId() == 0) {
                    startTripNotification(tripDataResponse.getId());
                }
            } else {
                // Reached when the trip has not ended, so only the thumbnail time is updated and
                // no image is requested.
                updateThumbnailTripTimestamp(tripDataResponse.getId());
            }
        }
    }

    /**
     * Result type for every call here: onSuccess gets a call-specific object, or the string "OK"
     * when a sync has nothing to do.
     */
    public interface ResultCallback {
        public void onSuccess(Object result);

        public void onFailure(Throwable t);
    }

    /**
     * With an empty list, or while a chain is already running, the flag is cleared and "OK" is
     * reported at once (a null callback is allowed). Otherwise the flag is set and the first
     * version is fetched; ParameterCheckCallback is given the list and the caller's callback to
     * carry the chain on. The list must not be null.
     */
    void syncParameters(final ArrayList<Integer> parameterVersions, final ResultCallback callback) {
        if (parameterVersions.isEmpty() || parameterSyncInProgress == true) {
            parameterSyncInProgress = false;
            if (callback != null) {
                callback.onSuccess("OK");
            }
            return;
        }
        parameterSyncInProgress = true;
        ResultCallback resultCallback = new ParameterCheckCallback(this, parameterVersions, callback);
        fetchParameterByVersion(parameterVersions.get(0), resultCallback);
    }

    /**
     * If any tracker lacks its desired global or per-tracker parameter version locally, all local
     * parameter data is deleted and both versions of every tracker are fetched again. For example,
     * trackers (3, 7) and (3, 9) with local versions [3, 7] miss 9, so everything is deleted and
     * {3, 7, 9} is requested. When all versions are present, the empty list makes syncParameters
     * report "OK" at once.
     */
    public void syncTrackerParameters(final ResultCallback callback) {
        List<DBTracker> trackers = dbHelper.getAllTrackers();
        List<Integer> localParameterVersions = dbHelper.getParameterVersions();
        HashSet<Integer> parameterVersionsRequired = new HashSet<>();
        if (!trackers.isEmpty()) {
            for (DBTracker dbTracker : trackers) {
                if (!localParameterVersions.contains(dbTracker.getDesiredGlobalParameterVersion()) ||
                        !localParameterVersions.contains(dbTracker.getDesiredParameterVersion())) {
                    dbHelper.deleteAllParameterData();
                    for (DBTracker tracker : trackers) {
                        parameterVersionsRequired.add(tracker.getDesiredGlobalParameterVersion());
                        parameterVersionsRequired.add(tracker.getDesiredParameterVersion());
                    }
                    // One missing version is enough to rebuild the full set, so the outer loop
                    // stops here.
                    break;
                }
            }
        }
        // The set has already removed duplicates; its iteration order decides which version is
        // fetched first.
        final ArrayList<Integer> missingParameterHashes = new ArrayList<>(parameterVersionsRequired);
        syncParameters(missingParameterHashes, callback);
    }

    /**
     * The local tracker entity goes to the callback along with the server's response.
     */
    public void addTracker(DBTracker dbTracker, final ResultCallback resultCallback) {
        verifyAccount();
        TrackerApi trackerApi = apiClient.createService(TrackerApi.class);

        Tracker trackerRegister = EntityConverters.toTracker(dbTracker);
        trackerApi.addTracker(userId, trackerRegister).enqueue(new AddTrackerCallback(this, resultCallback, dbTracker));
    }

    /**
     * The binary metadata obtained earlier goes to the callback along with the downloaded assist
     * data.
     */
    void fetchAssistData(BinaryMeta binaryMeta, final ResultCallback resultCallback) {
        verifyAccount();
        AssistApi assistApi = apiClient.createService(AssistApi.class);
        assistApi.getLatestAssistData().enqueue(new AssistDataCallback(this, binaryMeta, resultCallback));
    }

    /**
     * Volatile for the same reason as parameterSyncInProgress; it guards syncFirmware against a
     * second fetch chain.
     */
    volatile boolean firmwareSyncInProgress = false;

    /**
     * Unlike the parameter sync, only the missing versions are fetched and nothing local is
     * deleted. For example, trackers wanting 12, 12 and 14 with 12 stored give [14]. An empty
     * result, or a chain already running, clears the flag and reports "OK" when a callback was
     * given.
     */
    public void syncFirmware(final ResultCallback firmwareCheckCallback) {
        List<DBTracker> trackers = dbHelper.getAllTrackers();
        final List<Integer> localFirmwareVersions = dbHelper.getFirmwareVersions();
        HashSet<Integer> firmwareVersionsRequired = new HashSet<>();
        if (!trackers.isEmpty()) {
            for (DBTracker dbTracker : trackers) {
                if (!localFirmwareVersions.contains(dbTracker.getDesiredFirmwareVersion())) {
                    firmwareVersionsRequired.add(dbTracker.getDesiredFirmwareVersion());
                }
            }
        }
        // the set removes duplicate versions
        final ArrayList<Integer> missingFirmwareHashes = new ArrayList<>(firmwareVersionsRequired);
        if (missingFirmwareHashes.size() >= 1 && firmwareSyncInProgress == false) {
            firmwareSyncInProgress = true;
            ResultCallback resultCallback = new FirmwareCheckCallback(this, missingFirmwareHashes, firmwareCheckCallback);
            // The chain starts with the first missing version; FirmwareCheckCallback receives the
            // full list and the caller's callback.
            fetchFirmwareMeta(missingFirmwareHashes.get(0), resultCallback);
        } else {
            firmwareSyncInProgress = false;
            if (firmwareCheckCallback != null) {
                firmwareCheckCallback.onSuccess("OK");
            }
        }
    }

    /**
     * No verifyAccount here; the version goes into the path, and the callback receives the
     * metadata to go with the binary.
     */
    void fetchFirmwareBin(BinaryMeta binaryMeta, int version, final ResultCallback resultCallback) {
        FirmwareDownloadApi firmwareApi = apiClient.createService(FirmwareDownloadApi.class);
        firmwareApi.getFirmwareBinByVersion(version).enqueue(new FirmwareDownloadCallback(this, binaryMeta, resultCallback));
    }

    /**
     * Fetches all of the user's geofences with the current client, without verifyAccount.
     */
    public void fetchGeofences(final ResultCallback resultCallback) {
        GeofencesApi geofencesApi = apiClient.createService(GeofencesApi.class);
        geofencesApi.getAllGeofences(userId).enqueue(new GeofenceListCallback(this, resultCallback));
    }

    /**
     * Sends the raw JSON string together with a new, empty JSONObject as the two request
     * arguments.
     */
    public void postJson(String jsonString, final ResultCallback callback) {
        UserReportApi userReportApi = apiClient.createService(UserReportApi.class);
        JSONObject jsonObject = new JSONObject();
        userReportApi.submitUserReport(userId, jsonString, jsonObject).enqueue(new PostJsonCallback(this, callback));
    }

    /**
     * Requires the geofence to exist locally, since the result of getGeofenceById is used without
     * a null check; it is saved with the current time as its thumbnail time.
     */
    private void updateGeofenceThumbnailTimestamp(String geofenceId) {
        DBGeofence dbGeofence = dbHelper.getGeofenceById(geofenceId);
        dbGeofence.setThumbnailUpdatedAt(DateTime.now().toDate());
        dbHelper.updateGeofence(dbGeofence);
    }

    /**
     * Converts the local trip to the API model and sends it to the trip's server id under the
     * current userId.
     */
    public void updateTrip(DBTrip dbTrip, final ResultCallback callback) {
        verifyAccount();
        TripsApi tripsApi = apiClient.createService(TripsApi.class);
        tripsApi.updateTripById(dbTrip.getTripId(), userId, EntityConverters.toTripData(dbTrip)).enqueue(new TripDataCallback(this, callback));
    }
}
