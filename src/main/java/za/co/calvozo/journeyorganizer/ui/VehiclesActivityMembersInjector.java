/*
 * Dagger members injector that fills four VehiclesActivity fields from two providers. The database
 * provider supplies dataManager and repository, and the API provider supplies apiClient and
 * apiClient2. Each field gets its own get() call, so whether paired fields share one instance
 * depends on how the providers are scoped. create is a static factory equivalent to the
 * constructor.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class VehiclesActivityMembersInjector implements MembersInjector<VehiclesActivity> {

  private final Provider<app.trip.data.DatabaseManager> repositoryProvider;

  private final Provider<ApiManager> apiProvider;

  public VehiclesActivityMembersInjector(Provider<app.trip.data.DatabaseManager> repositoryProvider,
                                         Provider<ApiManager> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<VehiclesActivity> create(Provider<app.trip.data.DatabaseManager> repositoryProvider,
                                                         Provider<ApiManager> apiProvider) {
    return new VehiclesActivityMembersInjector(repositoryProvider, apiProvider);
  }

  @Override
  public void injectMembers(VehiclesActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = repositoryProvider.get();
    instance.apiClient = apiProvider.get();
    instance.repository = repositoryProvider.get();
    instance.apiClient2 = apiProvider.get();
  }

}
