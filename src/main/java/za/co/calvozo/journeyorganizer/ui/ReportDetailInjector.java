/*
 * Dagger members injector for the report detail activity. It holds two providers, and on each
 * injectMembers call it asks each provider for a value and writes the results into the activity's
 * reportRepository and apiService fields.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportDetailInjector implements MembersInjector<ReportDetailViewActivity> {
  private final javax.inject.Provider<app.trip.data.DatabaseManager> analyticsProvider;
  private final javax.inject.Provider<ApiManager> apiProvider;

  public ReportDetailInjector(javax.inject.Provider<app.trip.data.DatabaseManager> analyticsProvider,
      javax.inject.Provider<ApiManager> apiProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<ReportDetailViewActivity> create(
      javax.inject.Provider<app.trip.data.DatabaseManager> analyticsProvider, javax.inject.Provider<ApiManager> apiProvider) {
    return new ReportDetailInjector(analyticsProvider, apiProvider);
  }

  @Override
  public void injectMembers(ReportDetailViewActivity instance) {
    // Rejects a null activity up front so the failure states its cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider named analyticsProvider supplies the DatabaseManager that becomes
    // reportRepository.
    instance.reportRepository = analyticsProvider.get();
    instance.apiService = apiProvider.get();
  }
}
