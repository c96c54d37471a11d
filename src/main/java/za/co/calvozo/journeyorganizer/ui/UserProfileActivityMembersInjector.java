/*
 * Dagger members injector for UserProfileActivity. It sets userRepository from the DatabaseManager
 * provider and apiService from the ApiManager provider, and throws on a null target before
 * assigning anything.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {

    private final Provider<DatabaseManager> databaseManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public UserProfileActivityMembersInjector(Provider<DatabaseManager> databaseManagerProvider,
                                              Provider<ApiManager> apiManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static MembersInjector<UserProfileActivity> create(Provider<DatabaseManager> databaseManagerProvider,
                                                              Provider<ApiManager> apiManagerProvider) {
        return new UserProfileActivityMembersInjector(databaseManagerProvider, apiManagerProvider);
    }


    @Override
    public void injectMembers(UserProfileActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets its own get() call at injection time, so a provider that is not
            // scoped hands over a new instance for every injection.
            instance.userRepository = databaseManagerProvider.get();
            instance.apiService = apiManagerProvider.get();
        }
    }
}
