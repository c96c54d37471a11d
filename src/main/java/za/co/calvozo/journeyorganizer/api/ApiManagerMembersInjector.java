/*
 * Dagger members injector that fills ApiManager's dbHelper field from a DatabaseManager provider;
 * create wraps the constructor, and injectMembers has to run before ApiManager uses dbHelper.
 */
package za.co.calvozo.journeyorganizer.api;

import app.trip.data.DatabaseManager;

public final class ApiManagerMembersInjector implements dagger.MembersInjector<ApiManager>{
  private final javax.inject.Provider<DatabaseManager> dbHelperProvider;

  public ApiManagerMembersInjector(javax.inject.Provider<DatabaseManager> dbHelperProvider) {
      this.dbHelperProvider = dbHelperProvider;
  }

  public static dagger.MembersInjector<ApiManager> create(javax.inject.Provider<DatabaseManager> dbHelperProvider) {
      return new ApiManagerMembersInjector(dbHelperProvider);}

  @Override
  public void injectMembers(ApiManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection, so its scope decides whether instances share
    // one DatabaseManager.
    instance.dbHelper = dbHelperProvider.get();
  }

  }
