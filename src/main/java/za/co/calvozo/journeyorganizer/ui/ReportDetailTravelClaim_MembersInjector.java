/*
 * Dagger members injector for the travel-claim activity that assigns dataManager and reportApi
 * from two providers. The static create method builds it, and injectMembers takes a value from
 * each provider on every call, rejecting a null target with a NullPointerException.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportDetailTravelClaim_MembersInjector implements MembersInjector<ReportDetailTravelClaimActivity> {
  private final Provider<DatabaseManager> dataManagerProvider;

  private final Provider<ApiManager> reportApiProvider;

  public ReportDetailTravelClaim_MembersInjector(
      Provider<DatabaseManager> dataManagerProvider,
      Provider<ApiManager> reportApiProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.reportApiProvider = reportApiProvider;
  }

  public static MembersInjector<ReportDetailTravelClaimActivity> create(
      Provider<DatabaseManager> dataManagerProvider,
      Provider<ApiManager> reportApiProvider) {
    return new ReportDetailTravelClaim_MembersInjector(dataManagerProvider, reportApiProvider);
  }

  @Override
  public void injectMembers(ReportDetailTravelClaimActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No caching happens here; each injection calls get again, so sharing depends on each
    // provider's own scope.
    instance.dataManager = dataManagerProvider.get();
    instance.reportApi = reportApiProvider.get();
  }
}
