package za.co.calvozo.journeyorganizer.ui;

import c.b_2;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportDetailInjector implements b_2<ReportDetailViewActivity> {
  private final d.a.a_2<j.a.a.a.e.a_2> analyticsProvider;
  private final d.a.a_2<ApiManager> apiProvider;

  public ReportDetailInjector(d.a.a_2<j.a.a.a.e.a_2> analyticsProvider,
      d.a.a_2<ApiManager> apiProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
  }

  public static b_2<ReportDetailViewActivity> create(
      d.a.a_2<j.a.a.a.e.a_2> analyticsProvider, d.a.a_2<ApiManager> apiProvider) {
    return new ReportDetailInjector(analyticsProvider, apiProvider);
  }

  @Override
  public void a(ReportDetailViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reportRepository = analyticsProvider.get();
    instance.apiService = apiProvider.get();
  }
}
