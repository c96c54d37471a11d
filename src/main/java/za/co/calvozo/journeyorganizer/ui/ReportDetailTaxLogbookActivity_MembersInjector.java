/*
 * Dagger members injector for ReportDetailTaxLogbookActivity. It fills the activity's database and
 * API fields from two providers. create is a static factory equal to calling the constructor. Each
 * injection calls get() on both providers, so whether instances are shared depends on how those
 * providers are scoped.
 */
package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportDetailTaxLogbookActivity_MembersInjector implements MembersInjector<ReportDetailTaxLogbookActivity> {
  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<ApiManager> apiProvider;

  public ReportDetailTaxLogbookActivity_MembersInjector(
      Provider<DatabaseManager> databaseProvider,
      Provider<ApiManager> apiProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ReportDetailTaxLogbookActivity> create(
      Provider<DatabaseManager> databaseProvider,
      Provider<ApiManager> apiProvider) {
    return new ReportDetailTaxLogbookActivity_MembersInjector(
        databaseProvider, apiProvider);
  }

  @Override
  public void injectMembers(ReportDetailTaxLogbookActivity instance) {
    // A null instance fails here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataAccess = databaseProvider.get();
    instance.logbookApi = apiProvider.get();
  }
}
