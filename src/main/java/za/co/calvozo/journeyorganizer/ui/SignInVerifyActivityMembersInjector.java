/*
 * Dagger members injector that fills the sign-in verify activity's accountApi field from an
 * ApiManager provider.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class SignInVerifyActivityMembersInjector implements MembersInjector<SignInVerifyActivity> {
    private final Provider<ApiManager> apiProvider;

    public SignInVerifyActivityMembersInjector(Provider<ApiManager> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Static factory that gives the same result as calling the constructor.
     */
    public static MembersInjector<SignInVerifyActivity> create(Provider<ApiManager> apiProvider) {
        return new SignInVerifyActivityMembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(SignInVerifyActivity instance) {
        // A null instance fails at once with a NullPointerException instead of being injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on each injection, so whether activities share one
            // ApiManager depends on the provider's scope.
            instance.accountApi = this.apiProvider.get();
        }
    }
}
