/*
 * Dagger members injector for ReportDetailGeofencesActivity. It keeps a DatabaseManager provider
 * and an ApiManager provider, and injectMembers sets dataRepository and apiService on an already
 * created instance with one get() call each. The static create method and the constructor only
 * store the providers.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportDetailGeofencesActivity_MembersInjector
    implements MembersInjector<ReportDetailGeofencesActivity> {
  private final Provider<app.trip.data.DatabaseManager> activityProvider;

  private final Provider<ApiManager> apiProvider;

  public ReportDetailGeofencesActivity_MembersInjector(
      Provider<app.trip.data.DatabaseManager> activityProvider, Provider<ApiManager> apiProvider) {
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ReportDetailGeofencesActivity> create(
      Provider<app.trip.data.DatabaseManager> activityProvider, Provider<ApiManager> apiProvider) {
    return new ReportDetailGeofencesActivity_MembersInjector(activityProvider, apiProvider);
  }

  @Override
  public void injectMembers(ReportDetailGeofencesActivity instance) {
    // A null instance is rejected with a NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = activityProvider.get();
    instance.apiService = apiProvider.get();
  }
}
