package za.co.calvozo.journeyorganizer.api;

import app.trip.data.DatabaseManager;

/**
 * Sets ApiManager.dbHelper from the provider, calling get() anew on every injection.
 */
public final class ApiManagerMembersInjector implements c.b_2<ApiManager>{
  private final d.a.a_2<DatabaseManager> dbHelperProvider;

  public ApiManagerMembersInjector(d.a.a_2<DatabaseManager> dbHelperProvider) {
      this.dbHelperProvider = dbHelperProvider;
  }

  public static c.b_2<ApiManager> create(d.a.a_2<DatabaseManager> dbHelperProvider) {
      return new ApiManagerMembersInjector(dbHelperProvider);}

  @Override
  public void a(ApiManager instance) {
    // A null target is rejected at once rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbHelper = dbHelperProvider.get();
  }

  }
