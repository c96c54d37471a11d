/*
 * Dagger members injector for TripsDetailActivity. It holds one provider for DatabaseManager and
 * one for ApiManager, and create() just wraps them in a new injector. Each injectMembers call asks
 * both providers again, so how those providers are scoped decides whether the activity gets shared
 * or fresh instances.
 */
package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class TripsDetailActivity_MembersInjector implements dagger.MembersInjector<TripsDetailActivity> {
  private final javax.inject.Provider<DatabaseManager> userRepositoryProvider;
  private final javax.inject.Provider<ApiManager> apiServiceProvider;

  public TripsDetailActivity_MembersInjector(javax.inject.Provider<DatabaseManager> userRepositoryProvider,
      javax.inject.Provider<ApiManager> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<TripsDetailActivity> create(
      javax.inject.Provider<DatabaseManager> userRepositoryProvider,
      javax.inject.Provider<ApiManager> apiServiceProvider) {
    return new TripsDetailActivity_MembersInjector(userRepositoryProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TripsDetailActivity instance) {
    // A null target is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tripRepository = userRepositoryProvider.get();
    instance.tripApi = apiServiceProvider.get();
  }
}
