/*
 * Dagger members injector that fills the ApiManager field of an AccountAuthenticatorActivity from
 * a provider; create is the factory, and injectMembers must have run before the activity reads
 * apiClient.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class AccountAuthenticatorActivityMembersInjector implements MembersInjector<AccountAuthenticatorActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  public AccountAuthenticatorActivityMembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<AccountAuthenticatorActivity> create(Provider<ApiManager> apiManagerProvider) {
    return new AccountAuthenticatorActivityMembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(AccountAuthenticatorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether two activities
    // share one ApiManager; a null instance fails above, before the provider is touched.
    instance.apiClient = apiManagerProvider.get();
  }
}
