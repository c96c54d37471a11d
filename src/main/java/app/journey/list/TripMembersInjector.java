/*
 * Dagger members injector for JourneySyncAdapter. On each call it fills the adapter's repository
 * field with a DatabaseManager and its apiService field with an ApiManager, each taken from its
 * own provider. The provider named settingsProvider is the one that supplies the ApiManager.
 */
package app.journey.list;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class TripMembersInjector implements MembersInjector<JourneySyncAdapter> {
    private final Provider<DatabaseManager> tripRepositoryProvider;
    private final Provider<ApiManager> settingsProvider;


    public TripMembersInjector(Provider<DatabaseManager> tripRepositoryProvider,
                               Provider<ApiManager> settingsProvider) {
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<JourneySyncAdapter> create(Provider<DatabaseManager> tripRepositoryProvider,
                                                             Provider<ApiManager> settingsProvider) {
        return new TripMembersInjector(tripRepositoryProvider, settingsProvider);
    }


    @Override
    public void injectMembers(JourneySyncAdapter instance) {
        // A null target fails fast with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields must be visible to this package for these assignments; each injection calls
        // get() anew on both providers.
        instance.repository = tripRepositoryProvider.get();
        instance.apiService = settingsProvider.get();
    }
}
