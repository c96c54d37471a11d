/*
 * Fills the quick-category activity's database and API fields from two providers. create builds
 * the injector and injectMembers does the work. Each call takes a fresh get() from both providers,
 * so whether the activity shares instances depends on how those providers are scoped.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class QuickCategoryActivityMembersInjector implements dagger.MembersInjector<QuickCategoryActivity> {
  private final javax.inject.Provider<app.trip.data.DatabaseManager> firstProvider;
  private final javax.inject.Provider<ApiManager> apiProvider;

  public QuickCategoryActivityMembersInjector(javax.inject.Provider<app.trip.data.DatabaseManager> firstProvider, javax.inject.Provider<ApiManager> apiProvider) {  
    this.firstProvider = firstProvider;
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<QuickCategoryActivity> create(javax.inject.Provider<app.trip.data.DatabaseManager> firstProvider, javax.inject.Provider<ApiManager> apiProvider) {  
      return new QuickCategoryActivityMembersInjector(firstProvider, apiProvider);
  }

  @Override
  public void injectMembers(QuickCategoryActivity instance) {  
    // A null activity fails here at once, instead of later at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so the activity must keep them visible to this package.
    instance.tripDataSource = firstProvider.get();
    instance.apiService = apiProvider.get();  }

  
}
