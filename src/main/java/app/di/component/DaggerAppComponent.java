/*
 * Implements AppComponent by building a set of shared providers and one members injector per
 * injectable type, then routing each inject overload to its matching injector. Builder collects
 * the two required modules. build rejects a missing module and passes itself to the private
 * constructor, which runs initialize. initialize wraps the context, database, preferences and API
 * factories in DoubleCheck so each yields one cached instance, then hands the database and API
 * providers to the injectors. After construction the fields are only read, so objects injected
 * through one component receive the same DatabaseManager and ApiManager instances.
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.account.auth.AccountRemovalWatcher;
import app.account.auth.AccountRemovalWatcherInjector;
import app.journey.list.GeofenceAdapter;
import app.journey.list.GeofenceAdapterMembersInjector;
import app.journey.list.JourneySyncAdapter;
import app.journey.list.PairingListAdapter;
import app.journey.list.PairingListAdapterMembersInjector;
import app.journey.list.ReportListAdapter;
import app.journey.list.ReportListAdapterInjector;
import app.journey.list.TripMembersInjector;
import app.journey.list.TripsAdapter;
import app.journey.list.TripsAdapterInjector;
import app.journey.list.VehicleAdapter;
import app.journey.list.VehicleAdapterMembersInjector;
import app.trip.data.DatabaseManager;

import app.di.module.AndroidModule;
import app.di.module.ApiServiceFactory;
import app.di.module.ContextFactory;
import app.di.module.DataModule;
import app.di.module.DatabaseFactory;
import app.di.module.PreferencesFactory;
import app.di.module.RepositoryFactory;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.api.ApiManagerMembersInjector;
import za.co.calvozo.journeyorganizer.api.LoginManager;
import za.co.calvozo.journeyorganizer.api.LoginManagerMembersInjector;
import za.co.calvozo.journeyorganizer.ble.BleTrackerSession;
import za.co.calvozo.journeyorganizer.ble.BleTrackerSession_MembersInjector;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.services.MapImageService_MembersInjector;
import za.co.calvozo.journeyorganizer.services.ServiceMembersInjector;
import za.co.calvozo.journeyorganizer.services.TrackerConnectionManager;
import za.co.calvozo.journeyorganizer.services.TripNotificationService;
import za.co.calvozo.journeyorganizer.services.TripNotificationServiceMembersInjector;
import za.co.calvozo.journeyorganizer.services.UserActivityReceiver;
import za.co.calvozo.journeyorganizer.ui.AccountAuthenticatorActivity;
import za.co.calvozo.journeyorganizer.ui.AccountAuthenticatorActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.BaseNavigationActivity;
import za.co.calvozo.journeyorganizer.ui.BaseNavigationActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.GeofencesActivity;
import za.co.calvozo.journeyorganizer.ui.GeofencesActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.GeofencesDetailActivity;
import za.co.calvozo.journeyorganizer.ui.GeofencesDetail_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.QuickCategoryActivity;
import za.co.calvozo.journeyorganizer.ui.QuickCategoryActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.ReportDetailGeofencesActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailGeofencesActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.ReportDetailInjector;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTaxLogbookActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTaxLogbookActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTravelClaimActivity;
import za.co.calvozo.journeyorganizer.ui.ReportDetailTravelClaim_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.ReportDetailViewActivity;
import za.co.calvozo.journeyorganizer.ui.ReportsActivity;
import za.co.calvozo.journeyorganizer.ui.ReportsActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.SignInActivity;
import za.co.calvozo.journeyorganizer.ui.SignInActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.SignInVerifyActivity;
import za.co.calvozo.journeyorganizer.ui.SignInVerifyActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.SignUpActivity;
import za.co.calvozo.journeyorganizer.ui.SignUpActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.SplashActivity;
import za.co.calvozo.journeyorganizer.ui.SplashActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingActivity;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingActivityInjector;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingDetailActivity;
import za.co.calvozo.journeyorganizer.ui.TrackerPairingDetailActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;
import za.co.calvozo.journeyorganizer.ui.TripsActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.TripsDetailActivity;
import za.co.calvozo.journeyorganizer.ui.TripsDetailActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.UserProfileActivity;
import za.co.calvozo.journeyorganizer.ui.UserProfileActivityMembersInjector;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailActivity;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailEditActivity;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailEditActivity_MembersInjector;
import za.co.calvozo.journeyorganizer.ui.VehicleDetailMembersInjector;
import za.co.calvozo.journeyorganizer.ui.VehiclesActivity;
import za.co.calvozo.journeyorganizer.ui.VehiclesActivityMembersInjector;
import za.co.calvozo.journeyorganizer.utils.NotificationPublisher;
import za.co.calvozo.journeyorganizer.utils.NotificationPublisherMembersInjector;

/**
 * builds an instance for the method implementation of the AppComponent
 *
 * @see AppComponent
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned first because the repository, database and API factories all take this provider as
   * input.
   */
  private Provider<Context> contextProvider;
  /**
   * A DatabaseManager provider built by RepositoryFactory from the data module. It is its own
   * DoubleCheck, separate from daoMasterProvider.
   */
  private Provider<DatabaseManager> sessionProvider;
  /**
   * SharedPreferences from the AndroidModule, cached after the first get.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The DatabaseManager provider that every database-using injector below receives. It is cached,
   * so each get returns the same object.
   */
  private Provider<DatabaseManager> daoMasterProvider;
  /**
   * The ApiManager provider that every API-using injector below receives, cached the same way.
   */
  private Provider<ApiManager> apiServiceProvider;
  /**
   * One injector field per inject overload except UserActivityReceiver. Each is created in
   * initialize and read only by its own overload.
   */
  private MembersInjector<TrackerPairingDetailActivity> trackerPairingDetailInjector;
  private MembersInjector<TrackerConnectionManager> syncServiceInjector;
  /**
   * Serves PairingListAdapter and is given only the database provider.
   */
  private MembersInjector<PairingListAdapter> sessionManagerInjector;
  private MembersInjector<VehiclesActivity> vehiclesInjector;
  /**
   * Serves VehicleAdapter and is given only the database provider.
   */
  private MembersInjector<VehicleAdapter> dataSyncTaskInjector;
  private MembersInjector<VehicleDetailActivity> vehicleDetailInjector;
  private MembersInjector<VehicleDetailEditActivity> vehicleDetailEditInjector;
  /**
   * Injects into ApiManager objects themselves and is given only the database provider.
   */
  private MembersInjector<ApiManager> apiServiceInjector;
  private MembersInjector<TripsActivity> tripsInjector;
  /**
   * Serves JourneySyncAdapter and is given both providers.
   */
  private MembersInjector<JourneySyncAdapter> navigatorInjector;
  private MembersInjector<SplashActivity> splashInjector;
  private MembersInjector<TripsDetailActivity> tripsDetailInjector;
  private MembersInjector<MapImageService> mapImageServiceInjector;
  /**
   * Serves TripsAdapter and is given only the database provider.
   */
  private MembersInjector<TripsAdapter> locationTrackerInjector;
  private MembersInjector<SignUpActivity> signUpInjector;
  private MembersInjector<SignInActivity> signInInjector;
  private MembersInjector<AccountAuthenticatorActivity>
      accountAuthenticatorInjector;
  /**
   * Serves LoginManager and is given only the API provider.
   */
  private MembersInjector<LoginManager> userApiInjector;
  private MembersInjector<SignInVerifyActivity> signInVerifyInjector;
  private MembersInjector<UserProfileActivity> userProfileInjector;
  /**
   * Serves BaseNavigationActivity and is given both providers.
   */
  private MembersInjector<BaseNavigationActivity> dialogInjector;
  private MembersInjector<NotificationPublisher> notificationPublisherInjector;
  private MembersInjector<GeofencesActivity> geofencesInjector;
  /**
   * Serves GeofenceAdapter and is given only the database provider.
   */
  private MembersInjector<GeofenceAdapter> syncObserverInjector;
  private MembersInjector<GeofencesDetailActivity> geofencesDetailInjector;
  private MembersInjector<ReportsActivity> reportsInjector;
  /**
   * Serves ReportListAdapter and is given only the database provider.
   */
  private MembersInjector<ReportListAdapter> statusReceiverInjector;
  private MembersInjector<ReportDetailTravelClaimActivity>
      travelClaimInjector;
  private MembersInjector<ReportDetailViewActivity> reportDetailViewInjector;
  private MembersInjector<ReportDetailGeofencesActivity>
      reportDetailGeofencesInjector;
  private MembersInjector<TrackerPairingActivity> trackerPairingInjector;
  /**
   * Serves BleTrackerSession and is given both providers.
   */
  private MembersInjector<BleTrackerSession> bleManagerInjector;
  private MembersInjector<TripNotificationService> tripNotificationInjector;
  /**
   * Serves AccountRemovalWatcher and is given only the database provider.
   */
  private MembersInjector<AccountRemovalWatcher> analyticsTrackerInjector;
  private MembersInjector<QuickCategoryActivity> quickCategoryInjector;
  private MembersInjector<ReportDetailTaxLogbookActivity>
      taxLogbookInjector;

  /**
   * Private, so instances come only from Builder.build after both modules have been checked. All
   * wiring finishes in initialize before the object is returned.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with neither module set. Both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. contextProvider is assigned before the three data-module factories that
   * take it, and daoMasterProvider and apiServiceProvider are assigned before any injector that
   * captures them. Each create call receives the field's value at that moment, so reordering would
   * pass a null provider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the wrapped factory: the first get creates the value and later
    // gets return it. This makes each of these five providers a single instance per component.
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.androidModule));
    this.sessionProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryFactory.create(builder.dataModule, contextProvider));
    this.sharedPreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            PreferencesFactory.create(builder.androidModule));
    // DatabaseFactory gets the same data module and context provider as RepositoryFactory above.
    this.daoMasterProvider =
        dagger.internal.DoubleCheck.provider(
            DatabaseFactory.create(builder.dataModule, contextProvider));
    this.apiServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ApiServiceFactory.create(builder.dataModule, contextProvider));
    // DoubleCheck creates nothing until get is first called, so building these injectors does not
    // open the database or create the API manager.
    this.trackerPairingDetailInjector =
        TrackerPairingDetailActivity_MembersInjector
            .create(daoMasterProvider, apiServiceProvider);
    // TrackerConnectionManager is wired through ServiceMembersInjector with both providers.
    this.syncServiceInjector =
        ServiceMembersInjector.create(daoMasterProvider, apiServiceProvider);
    this.sessionManagerInjector =
        PairingListAdapterMembersInjector.create(daoMasterProvider);
    this.vehiclesInjector =
        VehiclesActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.dataSyncTaskInjector =
        VehicleAdapterMembersInjector.create(daoMasterProvider);
    this.vehicleDetailInjector =
        VehicleDetailMembersInjector.create(daoMasterProvider);
    this.vehicleDetailEditInjector =
        VehicleDetailEditActivity_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.apiServiceInjector =
        ApiManagerMembersInjector.create(daoMasterProvider);
    this.tripsInjector =
        TripsActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    // JourneySyncAdapter is wired through TripMembersInjector with both providers.
    this.navigatorInjector =
        TripMembersInjector.create(daoMasterProvider, apiServiceProvider);
    // Takes the API provider first, the reverse of most calls in this method.
    this.splashInjector =
        SplashActivity_MembersInjector.create(apiServiceProvider,
            daoMasterProvider);
    this.tripsDetailInjector =
        TripsDetailActivity_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.mapImageServiceInjector =
        MapImageService_MembersInjector.create(daoMasterProvider);
    this.locationTrackerInjector =
        TripsAdapterInjector.create(daoMasterProvider);
    // This injector and the next four receive only the API provider, never the database one.
    this.signUpInjector =
        SignUpActivity_MembersInjector.create(apiServiceProvider);
    this.signInInjector =
        SignInActivity_MembersInjector.create(apiServiceProvider);
    this.accountAuthenticatorInjector =
        AccountAuthenticatorActivityMembersInjector
            .create(apiServiceProvider);
    this.userApiInjector =
        LoginManagerMembersInjector.create(apiServiceProvider);
    this.signInVerifyInjector =
        SignInVerifyActivityMembersInjector.create(apiServiceProvider);
    this.userProfileInjector =
        UserProfileActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.dialogInjector =
        BaseNavigationActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.notificationPublisherInjector =
        NotificationPublisherMembersInjector.create(daoMasterProvider);
    this.geofencesInjector =
        GeofencesActivity_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.syncObserverInjector =
        GeofenceAdapterMembersInjector.create(daoMasterProvider);
    this.geofencesDetailInjector =
        GeofencesDetail_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.reportsInjector =
        ReportsActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.statusReceiverInjector =
        ReportListAdapterInjector.create(daoMasterProvider);
    this.travelClaimInjector =
        ReportDetailTravelClaim_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    // ReportDetailViewActivity is wired through ReportDetailInjector with both providers.
    this.reportDetailViewInjector =
        ReportDetailInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.reportDetailGeofencesInjector =
        ReportDetailGeofencesActivity_MembersInjector
            .create(daoMasterProvider, apiServiceProvider);
    // Like SplashActivity, this create call takes the API provider first.
    this.trackerPairingInjector =
        TrackerPairingActivityInjector.create(apiServiceProvider,
            daoMasterProvider);
    this.bleManagerInjector =
        BleTrackerSession_MembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.tripNotificationInjector =
        TripNotificationServiceMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.analyticsTrackerInjector =
        AccountRemovalWatcherInjector.create(daoMasterProvider);
    this.quickCategoryInjector =
        QuickCategoryActivityMembersInjector.create(daoMasterProvider,
            apiServiceProvider);
    this.taxLogbookInjector =
        ReportDetailTaxLogbookActivity_MembersInjector
            .create(daoMasterProvider, apiServiceProvider);
  }

  @Override
  public void inject(
      TrackerPairingDetailActivity trackerPairingDetailActivity) {
    // This and each later overload pass the object to the injector built for its exact type.
    // Overloads resolve by static type, so a subclass passed as its parent type receives only the
    // parent's injection.
    trackerPairingDetailInjector.injectMembers(trackerPairingDetailActivity);
  }

  @Override
  public void inject(TrackerConnectionManager syncService) {
    syncServiceInjector.injectMembers(syncService);
  }

  @Override
  public void inject(
      PairingListAdapter pairingListAdapter) {
    sessionManagerInjector.injectMembers(pairingListAdapter);
  }

  @Override
  public void inject(VehiclesActivity vehiclesActivity) {
    vehiclesInjector.injectMembers(vehiclesActivity);
  }

  @Override
  public void inject(VehicleAdapter vehicleAdapter) {
    dataSyncTaskInjector.injectMembers(vehicleAdapter);
  }

  @Override
  public void inject(
      VehicleDetailActivity vehicleDetailActivity) {
    vehicleDetailInjector.injectMembers(vehicleDetailActivity);
  }

  @Override
  public void inject(
      VehicleDetailEditActivity vehicleDetailEditActivity) {
    vehicleDetailEditInjector.injectMembers(vehicleDetailEditActivity);
  }

  @Override
  public void inject(ApiManager apiService) {
    apiServiceInjector.injectMembers(apiService);
  }

  @Override
  public void inject(TripsActivity tripsActivity) {
    tripsInjector.injectMembers(tripsActivity);
  }

  @Override
  public void inject(JourneySyncAdapter journeySyncAdapter) {
    // Routed through the injector stored as navigatorInjector.
    navigatorInjector.injectMembers(journeySyncAdapter);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(
      TripsDetailActivity tripsDetailActivity) {
    tripsDetailInjector.injectMembers(tripsDetailActivity);
  }

  @Override
  public void inject(MapImageService mapImageService) {
    mapImageServiceInjector.injectMembers(mapImageService);
  }

  @Override
  public void inject(TripsAdapter tripsAdapter) {
    locationTrackerInjector.injectMembers(tripsAdapter);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    signUpInjector.injectMembers(signUpActivity);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    signInInjector.injectMembers(signInActivity);
  }

  @Override
  public void inject(
      AccountAuthenticatorActivity accountAuthenticatorActivity) {
    accountAuthenticatorInjector
        .injectMembers(accountAuthenticatorActivity);
  }

  @Override
  public void inject(LoginManager loginManager) {
    userApiInjector.injectMembers(loginManager);
  }

  @Override
  public void inject(
      SignInVerifyActivity signInVerifyActivity) {
    signInVerifyInjector.injectMembers(signInVerifyActivity);
  }

  @Override
  public void inject(
      UserProfileActivity userProfileActivity) {
    userProfileInjector.injectMembers(userProfileActivity);
  }

  @Override
  public void inject(BaseNavigationActivity baseNavigationActivity) {
    // Routed through the injector stored as dialogInjector.
    dialogInjector.injectMembers(baseNavigationActivity);
  }

  @Override
  public void inject(
      NotificationPublisher notificationPublisher) {
    notificationPublisherInjector.injectMembers(notificationPublisher);
  }

  @Override
  public void inject(
      GeofencesActivity geofencesActivity) {
    geofencesInjector.injectMembers(geofencesActivity);
  }

  @Override
  public void inject(GeofenceAdapter geofenceAdapter) {
    syncObserverInjector.injectMembers(geofenceAdapter);
  }

  @Override
  public void inject(
      GeofencesDetailActivity geofencesDetailActivity) {
    geofencesDetailInjector.injectMembers(geofencesDetailActivity);
  }

  @Override
  public void inject(ReportsActivity reportsActivity) {
    reportsInjector.injectMembers(reportsActivity);
  }

  @Override
  public void inject(ReportListAdapter reportListAdapter) {
    statusReceiverInjector.injectMembers(reportListAdapter);
  }

  @Override
  public void inject(
      ReportDetailTravelClaimActivity reportDetailTravelClaimActivity) {
    travelClaimInjector.injectMembers(reportDetailTravelClaimActivity);
  }

  @Override
  public void inject(
      ReportDetailViewActivity reportDetailViewActivity) {
    reportDetailViewInjector.injectMembers(reportDetailViewActivity);
  }

  @Override
  public void inject(
      ReportDetailGeofencesActivity activity) {
    reportDetailGeofencesInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      TrackerPairingActivity trackerPairingActivity) {
    trackerPairingInjector.injectMembers(trackerPairingActivity);
  }

  @Override
  public void inject(BleTrackerSession bleTrackerSession) {
    bleManagerInjector.injectMembers(bleTrackerSession);
  }

  @Override
  public void inject(
      TripNotificationService tripNotificationService) {
    tripNotificationInjector.injectMembers(tripNotificationService);
  }

  @Override
  public void inject(
      AccountRemovalWatcher accountRemovalWatcher) {
    analyticsTrackerInjector.injectMembers(accountRemovalWatcher);
  }

  @Override
  public void inject(
      QuickCategoryActivity quickCategoryActivity) {
    quickCategoryInjector.injectMembers(quickCategoryActivity);
  }

  @Override
  public void inject(
      ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity) {
    taxLogbookInjector.injectMembers(reportDetailTaxLogbookActivity);
  }

  /**
   * No injector exists for this type, so the call returns without changing the receiver.
   */
  @Override
  public void inject(UserActivityReceiver userActivityReceiver) {
  }

  /**
   * Collects the AndroidModule and DataModule. Setters return this for chaining, and calling a
   * setter again replaces the earlier module.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException with the missing module's canonical class name. When both
     * modules are unset, only the AndroidModule message is reported.
     */
    public AppComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException(
            AndroidModule.class.getCanonicalName()
                + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(
            DataModule.class.getCanonicalName() + " must be set");
      }
      // initialize reads the module fields once, so changing this builder afterwards does not
      // affect the returned component.
      return new DaggerAppComponent(this);
    }

    /**
     * Sets androidModule, the module that build checks first.
     */
    public Builder androidModule(AndroidModule androidModule) {
      // Null is rejected here with a NullPointerException, so build's null checks only catch a
      // setter that was never called.
      dagger.internal.Preconditions.checkNotNull(androidModule);
      this.androidModule = androidModule;
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Rejects null the same way. The DataModule feeds the repository, database and API
      // factories.
      dagger.internal.Preconditions.checkNotNull(dataModule);
      this.dataModule = dataModule;
      return this;
    }
  }
}
