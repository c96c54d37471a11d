/*
 * Dagger members injector that sets LoginManager.apiManager from a provider; LoginManager.login
 * runs it through the app component before each call to ApiManager.
 */
package za.co.calvozo.journeyorganizer.api;

public final class LoginManagerMembersInjector implements dagger.MembersInjector<LoginManager>{
  private final javax.inject.Provider<ApiManager> apiManagerProvider;

  public LoginManagerMembersInjector(javax.inject.Provider<ApiManager> apiManagerProvider) {
      this.apiManagerProvider = apiManagerProvider;
  }

  public static dagger.MembersInjector<LoginManager> create(javax.inject.Provider<ApiManager> apiManagerProvider) {
      return new LoginManagerMembersInjector(apiManagerProvider);}

  @Override
  public void injectMembers(LoginManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether repeated logins share one
    // ApiManager depends on its scope.
    instance.apiManager = apiManagerProvider.get();
  }

  }
