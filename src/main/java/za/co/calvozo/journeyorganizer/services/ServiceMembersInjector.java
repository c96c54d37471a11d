/*
 * Dagger members injector that fills the trackerStore and apiClient fields of a
 * TrackerConnectionManager from two providers, calling get on each provider every time
 * injectMembers runs.
 */
package za.co.calvozo.journeyorganizer.services;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ServiceMembersInjector implements MembersInjector<TrackerConnectionManager> {
  private final Provider<DatabaseManager> tripStoreProvider;
  private final Provider<ApiManager> trackerApiProvider;

  /**
   * repositoryProvider feeds trackerStore and apiProvider feeds apiClient, despite the differing
   * names.
   */
  public ServiceMembersInjector(Provider<DatabaseManager> repositoryProvider, Provider<ApiManager> apiProvider) {  
    this.tripStoreProvider = repositoryProvider;
    this.trackerApiProvider = apiProvider;
  }

  public static MembersInjector<TrackerConnectionManager> create(Provider<DatabaseManager> repositoryProvider, Provider<ApiManager> apiProvider) {  
      return new ServiceMembersInjector(repositoryProvider, apiProvider);
  }

  @Override
  public void injectMembers(TrackerConnectionManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether these instances are shared depends on the providers' scopes; this class only calls
    // get.
    instance.trackerStore = this.tripStoreProvider.get();
    instance.apiClient = this.trackerApiProvider.get();
  }
}
