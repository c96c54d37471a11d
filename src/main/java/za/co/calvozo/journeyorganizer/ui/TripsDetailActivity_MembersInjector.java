package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Fills TripsDetailActivity's tripRepository and tripApi from the two providers.
 */
public final class TripsDetailActivity_MembersInjector implements c.b_2<TripsDetailActivity> {
  private final d.a.a_2<DatabaseManager> userRepositoryProvider;
  private final d.a.a_2<ApiManager> apiServiceProvider;

  public TripsDetailActivity_MembersInjector(d.a.a_2<DatabaseManager> userRepositoryProvider,
      d.a.a_2<ApiManager> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static c.b_2<TripsDetailActivity> create(
      d.a.a_2<DatabaseManager> userRepositoryProvider,
      d.a.a_2<ApiManager> apiServiceProvider) {
    return new TripsDetailActivity_MembersInjector(userRepositoryProvider, apiServiceProvider);
  }

  @Override
  public void a(TripsDetailActivity instance) {
    // A null instance fails with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so the providers decide whether instances are shared.
    instance.tripRepository = userRepositoryProvider.get();
    instance.tripApi = apiServiceProvider.get();
  }
}
