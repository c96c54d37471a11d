package za.co.calvozo.journeyorganizer.api;

/**
 * Sets LoginManager.apiManager from the provider on each injection. A null target throws
 * NullPointerException.
 */
public final class LoginManagerMembersInjector implements c.b_2<LoginManager>{
  private final d.a.a_2<ApiManager> apiManagerProvider;

  public LoginManagerMembersInjector(d.a.a_2<ApiManager> apiManagerProvider) {
      this.apiManagerProvider = apiManagerProvider;
  }

  public static c.b_2<LoginManager> create(d.a.a_2<ApiManager> apiManagerProvider) {
      return new LoginManagerMembersInjector(apiManagerProvider);}

  @Override
  public void a(LoginManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiManager = apiManagerProvider.get();
  }

  }
