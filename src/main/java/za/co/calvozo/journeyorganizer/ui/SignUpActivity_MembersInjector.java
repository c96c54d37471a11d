/*
 * Dagger members injector that sets the activity's account API field from its provider on each
 * injectMembers call. A null instance throws NullPointerException before anything is assigned, and
 * create is a static factory for the same object.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ApiManager> apiProvider;

  public SignUpActivity_MembersInjector(Provider<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<ApiManager> apiProvider) {
    return new SignUpActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = apiProvider.get();
  }
}
