/*
 * Declares the inject methods through which activities, adapters, services, receivers and managers
 * ask for their dependency fields, with one overload per concrete type. DaggerAppComponent
 * implements each overload by passing the object to an injector built when the component is
 * constructed, and those injectors draw on shared database and API providers. An object's injected
 * fields stay unset until its overload has been called, so that call must come before those fields
 * are read. Overloads are chosen by static type, so a new injectable class needs a new method here
 * and a matching injector in the implementation.
 */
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
import za.co.calvozo.journeyorganizer.services.UserActivityReceiver;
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
     * Its injector receives both the database and API providers.
     */
    void inject(
            TrackerPairingDetailActivity trackerPairingDetailActivity);

    /**
     * This service gets the same cached database and API instances as the screens.
     */
    void inject(TrackerConnectionManager syncService);

    /** The receiver has no injected fields. */
    void inject(UserActivityReceiver userActivityReceiver);

    /**
     * Only the database provider is wired for this adapter.
     */
    void inject(PairingListAdapter pairingListAdapter);

    void inject(VehiclesActivity vehiclesActivity);

    void inject(VehicleAdapter vehicleAdapter);

    void inject(
            VehicleDetailActivity vehcileDetailActivity);

    void inject(
            VehicleDetailEditActivity vehicleDetailEditActivity);

    /**
     * ApiManager is handed out by the component and also injected here, and its injector receives
     * only the database provider.
     */
    void inject(ApiManager apiService);

    void inject(TripsActivity tripsActivity);

    void inject(JourneySyncAdapter journeySyncAdapter);

    void inject(SplashActivity splashActivity);

    void inject(TripsDetailActivity tripsDetailActivity);

    void inject(MapImageService mapImageService);

    void inject(TripsAdapter tripsAdapter);

    /**
     * Sign-up, sign-in, authenticator and verify screens are wired with the API provider only.
     */
    void inject(SignUpActivity signUpActivity);

    void inject(SignInActivity signInActivity);

    void inject(
            AccountAuthenticatorActivity accountAuthenticatorActivity);

    /**
     * LoginManager's injector receives only the API provider, not the database one.
     */
    void inject(LoginManager loginManager);

    void inject(SignInVerifyActivity signInVerifyActivity);

    void inject(UserProfileActivity userProfileActivity);

    /**
     * Takes the BaseNavigationActivity static type. A subclass passed under that type gets only
     * this overload's injection.
     */
    void inject(BaseNavigationActivity baseNavigationActivity);

    void inject(NotificationPublisher notificationPublisher);

    void inject(GeofencesActivity geofencesActivity);

    void inject(GeofenceAdapter geofenceAdapter);

    void inject(GeofencesDetailActivity geofencesDetailActivity);

    void inject(ReportsActivity reportsActivity);

    void inject(ReportListAdapter reportListAdapter);

    void inject(
            ReportDetailTravelClaimActivity reportDetailTravelClaimActivity);

    void inject(ReportDetailViewActivity reportDetailViewActivity);

    void inject(
            ReportDetailGeofencesActivity reportDetailGeofencesActivity);

    void inject(TrackerPairingActivity trackerPairingActivity);

    /**
     * The BLE session is injected with both providers, like most screens.
     */
    void inject(BleTrackerSession bleTrackerSession);

    void inject(TripNotificationService tripNotificationService);

    void inject(AccountRemovalWatcher accountRemovalWatcher);

    void inject(QuickCategoryActivity quickCategoryActivity);

    void inject(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity);

}
