/*
 * A Dagger members injector that fills TripNotificationService's dataRepository and tripApi from
 * two Providers. It calls get() on each when injecting, not when it is constructed. A null
 * instance throws NullPointerException. The static create method is a factory equivalent to the
 * constructor. The service's fields are package-private, which lets this same-package class assign
 * them.
 */
package za.co.calvozo.journeyorganizer.services;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class TripNotificationServiceMembersInjector implements MembersInjector<TripNotificationService> {
    private final Provider<DatabaseManager> dataRepositoryProvider;
    private final Provider<ApiManager> apiProvider;

    public TripNotificationServiceMembersInjector(Provider<DatabaseManager> dataRepositoryProvider, Provider<ApiManager> apiProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<TripNotificationService> create(Provider<DatabaseManager> dataRepositoryProvider, Provider<ApiManager> apiProvider) {
        return new TripNotificationServiceMembersInjector(dataRepositoryProvider, apiProvider);
    }

    @Override
    public void injectMembers(TripNotificationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataRepository = this.dataRepositoryProvider.get();
            instance.tripApi = this.apiProvider.get();
        }
    }
}
