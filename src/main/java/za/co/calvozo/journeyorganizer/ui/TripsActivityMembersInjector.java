/*
 * Dagger members injector that fills four TripsActivity fields from two providers. The database
 * provider supplies dataManager and databaseManager, and the API provider supplies apiClient and
 * apiManager. Each field gets its own get() call, so whether paired fields share one instance
 * depends on how the providers are scoped. create is a static factory equivalent to the
 * constructor.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class TripsActivityMembersInjector implements MembersInjector<TripsActivity> {

  private final Provider<app.trip.data.DatabaseManager> repositoryProvider;

  private final Provider<ApiManager> apiProvider;

  public TripsActivityMembersInjector(Provider<app.trip.data.DatabaseManager> repositoryProvider,
                                      Provider<ApiManager> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TripsActivity> create(Provider<app.trip.data.DatabaseManager> repositoryProvider,
                                                      Provider<ApiManager> apiProvider) {
    return new TripsActivityMembersInjector(repositoryProvider, apiProvider);
  }

  @Override
  public void injectMembers(TripsActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = repositoryProvider.get();
    instance.apiClient = apiProvider.get();
    instance.databaseManager = repositoryProvider.get();
    instance.apiManager = apiProvider.get();
  }

}
