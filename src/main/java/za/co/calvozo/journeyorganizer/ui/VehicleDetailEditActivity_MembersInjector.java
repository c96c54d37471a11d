/*
 * Dagger members injector for VehicleDetailEditActivity. On each injectMembers call it fills the
 * vehicles field from the DatabaseManager provider and the vehicleService field from the
 * ApiManager provider. create is a static factory over the same two providers.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class VehicleDetailEditActivity_MembersInjector implements MembersInjector<VehicleDetailEditActivity> {
  private final Provider<DatabaseManager> userRepositoryProvider;

  private final Provider<ApiManager> apiProvider;

  public VehicleDetailEditActivity_MembersInjector(Provider<DatabaseManager> userRepositoryProvider,
                                                   Provider<ApiManager> apiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<VehicleDetailEditActivity> create(Provider<DatabaseManager> userRepositoryProvider,
                                                                  Provider<ApiManager> apiProvider) {
    return new VehicleDetailEditActivity_MembersInjector(userRepositoryProvider, apiProvider);
  }

  @Override
  public void injectMembers(VehicleDetailEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether activities share an instance depends on each
    // provider's scope.
    instance.vehicles = userRepositoryProvider.get();
    instance.vehicleService = apiProvider.get();
  }
}
