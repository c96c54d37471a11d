/*
 * Dagger members injector that fills a geofence detail activity's geofenceService and geofenceApi
 * fields from two providers. The static create method builds it, and injectMembers takes one value
 * from each provider on every call and assigns it, failing fast on a null target.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class GeofencesDetail_MembersInjector implements MembersInjector<GeofencesDetailActivity> {
  private final Provider<DatabaseManager> geofenceServiceProvider;

  private final Provider<ApiManager> geofenceApiProvider;

  public GeofencesDetail_MembersInjector(
      Provider<DatabaseManager> geofenceServiceProvider,
      Provider<ApiManager> geofenceApiProvider) {
    this.geofenceServiceProvider = geofenceServiceProvider;
    this.geofenceApiProvider = geofenceApiProvider;
  }

  public static MembersInjector<GeofencesDetailActivity> create(
      Provider<DatabaseManager> geofenceServiceProvider,
      Provider<ApiManager> geofenceApiProvider) {
    return new GeofencesDetail_MembersInjector(geofenceServiceProvider, geofenceApiProvider);
  }

  @Override
  public void injectMembers(GeofencesDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is cached here; each injection calls get again, so whether instances are shared
    // depends only on the provider's scope.
    instance.geofenceService = geofenceServiceProvider.get();
    instance.geofenceApi = geofenceApiProvider.get();
  }
}
