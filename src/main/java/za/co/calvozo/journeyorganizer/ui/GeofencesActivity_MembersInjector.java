/*
 * Dagger members injector for GeofencesActivity. injectMembers fills four fields of an already
 * created instance from two providers, one for app.trip.data.DatabaseManager and one for
 * ApiManager. create and the constructor only store the providers, and nothing is fetched until
 * injection.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class GeofencesActivity_MembersInjector implements MembersInjector<GeofencesActivity> {
  private final Provider<app.trip.data.DatabaseManager> activityProvider;

  private final Provider<ApiManager> apiProvider;

  public GeofencesActivity_MembersInjector(
      Provider<app.trip.data.DatabaseManager> activityProvider,
      Provider<ApiManager> apiProvider) {
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GeofencesActivity> create(
      Provider<app.trip.data.DatabaseManager> activityProvider,
      Provider<ApiManager> apiProvider) {
    return new GeofencesActivity_MembersInjector(
        activityProvider, apiProvider);
  }

  @Override
  public void injectMembers(GeofencesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataManager and geofenceStore each get their own activityProvider.get() call, as do
    // apiClient and geofenceApi, so whether two fields share one object depends on the provider's
    // scoping.
    instance.dataManager = activityProvider.get();
    instance.apiClient = apiProvider.get();
    instance.geofenceStore = activityProvider.get();
    instance.geofenceApi = apiProvider.get();
  }
}
