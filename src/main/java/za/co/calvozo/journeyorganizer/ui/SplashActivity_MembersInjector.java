/*
 * Dagger members injector for the splash activity that stores an API provider and a database
 * provider and, on each injectMembers call, assigns one value from each to apiService and
 * dataStore.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApiManager> createInjector;

  private final Provider<DatabaseManager> repositoryProvider;



  public SplashActivity_MembersInjector(
      Provider<ApiManager> createInjector,
      Provider<DatabaseManager> repositoryProvider
      ) {

    this.createInjector = createInjector;
    this.repositoryProvider = repositoryProvider;

  }

  /**
   * Argument order matters: the API provider goes first and the database provider second, matching
   * the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ApiManager> ApiService,
      Provider<DatabaseManager> DataManager) {
    return new SplashActivity_MembersInjector(
        ApiService,
        DataManager);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // createInjector holds the ApiManager provider despite its name.
    instance.apiService = createInjector.get();
    instance.dataStore = repositoryProvider.get();
  }


}
