package app.di.component;

import app.account.auth.AccountRemovalWatcher;
import app.journey.list.GeofenceAdapter;
import app.journey.list.JourneySyncAdapter;
import app.journey.list.PairingListAdapter;
import app.journey.list.ReportListAdapter;
import app.journey.list.TripsAdapter;
import app.journey.list.VehicleAdapter;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.api.LoginManager;
import za.co.calvozo.journeyorganizer.ble.BleTrackerSession;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.services.TrackerConnectionManager;
import za.co.calvozo.journeyorganizer.services.TripNotificationService;
import za.co.calvozo.journeyorganizer.ui.AccountAuthenticatorActivity;
import za.co.calvozo.journeyorganizer.ui.BaseNavigationActivity;
import za.co.calvozo.journeyorganizer.ui.GeofencesActivity;
import za.co.calvozo.journeyorganizer.ui.GeofencesDetailActivity;
import za.co.calvozo.journeyorganizer.ui.QuickCategoryActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailGeofencesActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTaxLogbookActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTravelClaimActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailViewActivity;
import za.co.calvozo.journeyorganizer.ui.ReportsActivity;
import za.co.calvozo.journeyorganizer.ui.SignInActivity;
import za.co.calvozo.journeyorganizer.ui.SignInVerifyActivity;
import za.co.calvozo.journeyorganizer.ui.SignUpActivity;
import za.co.calvozo.journeyorganizer.ui.SplashActivity;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingActivity;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingDetailActivity;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;
import za.co.calvozo.journeyorganizer.ui.TripsDetailActivity;
import za.co.calvozo.journeyorganizer.ui.UserProfileActivity;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailActivity;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailEditActivity;
import za.co.calvozo.journeyorganizer.ui.VehiclesActivity;
import za.co.calvozo.journeyorganizer.utils.NotificationPublisher;

/**
 * dagger formulation for requested injection dependency
 * @see DaggerAppComponent
 */
public interface AppComponent {


    /**
     * The only implementation shown is DaggerAppComponent, obtained through
     * DaggerAppComponent.builder() with both modules set. Each method here must match one override
     * there; renaming or adding one means changing both.
     */
    void injectTrackerPairingDetailActivity(
            TrackerPairingDetailActivity trackerPairingDetailActivity);

    /**
     * The method name does not describe the parameter. The parameter type,
     * TrackerConnectionManager, decides what gets injected.
     */
    void injectSyncService(TrackerConnectionManager syncService);

    /**
     * Takes a PairingListAdapter, whatever the name suggests.
     */
    void injectSessionManager(PairingListAdapter pairingListAdapter);

    void injectVehiclesActivity(VehiclesActivity vehiclesActivity);

    /**
     * Takes a VehicleAdapter, whatever the name suggests.
     */
    void injectDataSyncTask(VehicleAdapter vehicleAdapter);

    void injectVehicleDetailActivity(
            VehicleDetailActivity vehcileDetailActivity);

    void injectVehicleDetailEditActivity(
            VehicleDetailEditActivity vehicleDetailEditActivity);

    void injectApiService(ApiManager apiService);

    void injectTripsActivity(TripsActivity tripsActivity);

    void injectJourneySyncAdapter(JourneySyncAdapter journeySyncAdapter);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectTripsDetailActivity(TripsDetailActivity tripsDetailActivity);

    void injectMapImageService(MapImageService mapImageService);

    /**
     * Takes a TripsAdapter, whatever the name suggests.
     */
    void injectLocationTracker(TripsAdapter tripsAdapter);

    void injectSignUpActivity(SignUpActivity signUpActivity);

    void injectSignInActivity(SignInActivity signInActivity);

    void injectAccountAuthenticatorActivity(
            AccountAuthenticatorActivity accountAuthenticatorActivity);

    void injectUserApi(LoginManager loginManager);

    void injectSignInVerifyActivity(SignInVerifyActivity signInVerifyActivity);

    void injectUserProfileActivity(UserProfileActivity userProfileActivity);

    /**
     * Takes a BaseNavigationActivity, whatever the name suggests.
     */
    void injectDialog(BaseNavigationActivity baseNavigationActivity);

    void injectNotificationPublisher(NotificationPublisher notificationPublisher);

    void injectGeofencesActivity(GeofencesActivity geofencesActivity);

    /**
     * Takes a GeofenceAdapter, whatever the name suggests.
     */
    void injectSyncObserver(GeofenceAdapter geofenceAdapter);

    void injectGeofencesDetailActivity(GeofencesDetailActivity geofencesDetailActivity);

    void injectReportsActivity(ReportsActivity reportsActivity);

    /**
     * Takes a ReportListAdapter, whatever the name suggests.
     */
    void injectStatusReceiver(ReportListAdapter reportListAdapter);

    void injectReportDetailTravelClaimActivity(
            ReportDetailTravelClaimActivity reportDetailTravelClaimActivity);

    void injectReportDetailViewActivity(ReportDetailViewActivity reportDetailViewActivity);

    void injectReportDetailGeofencesActivity(
            ReportDetailGeofencesActivity reportDetailGeofencesActivity);

    void injectTrackerPairingActivity(TrackerPairingActivity trackerPairingActivity);

    void injectBleManager(BleTrackerSession bleTrackerSession);

    void injectTripNotificationService(TripNotificationService tripNotificationService);

    /**
     * Takes an AccountRemovalWatcher, whatever the name suggests.
     */
    void injectAnalyticsTracker(AccountRemovalWatcher accountRemovalWatcher);

    void injectQuickCategoryActivity(QuickCategoryActivity quickCategoryActivity);

    void injectTaxLogbookActivity(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity);

}
