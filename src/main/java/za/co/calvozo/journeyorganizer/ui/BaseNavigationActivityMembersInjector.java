/*
 * Dagger members injector that fills BaseNavigationActivity's package-private dataManager and
 * apiClient from two providers; create is a static factory equivalent to the constructor.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class BaseNavigationActivityMembersInjector implements MembersInjector<BaseNavigationActivity> {

    private final Provider<DatabaseManager> databaseManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;

    @SuppressWarnings("unused")
    public BaseNavigationActivityMembersInjector(Provider<DatabaseManager> databaseManagerProvider,
                                                 Provider<ApiManager> apiManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static MembersInjector<BaseNavigationActivity> create(Provider<DatabaseManager> databaseManagerProvider,
                                                                 Provider<ApiManager> apiManagerProvider) {
        return new BaseNavigationActivityMembersInjector(databaseManagerProvider, apiManagerProvider);
    }


    /**
     * Each call takes a fresh get() from each provider, so whether instances are shared across
     * activities depends on how the providers are scoped. A null target throws before any field is
     * set.
     */
    @Override
    public void injectMembers(BaseNavigationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = databaseManagerProvider.get();
            instance.apiClient = apiManagerProvider.get();
        }
    }
}
