/*
 * Dagger members injector for SignInActivity with one ApiManager provider; injectMembers rejects a
 * null instance with a NullPointerException and otherwise sets accountApi from a new get() call
 * each time it runs.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<ApiManager> apiProvider;

  public SignInActivity_MembersInjector(Provider<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<ApiManager> apiProvider) {
    return new SignInActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = apiProvider.get();
  }
}
