/*
 * Dagger members injector that assigns TripsAdapter.dataStore from a DatabaseManager provider.
 * Passing a null adapter throws NullPointerException instead of being ignored.
 */
package app.journey.list;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TripsAdapterInjector implements MembersInjector<TripsAdapter> {
    private final Provider<DatabaseManager> provider;

    public TripsAdapterInjector(Provider<DatabaseManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<TripsAdapter> create(Provider<DatabaseManager> provider) {
        return new TripsAdapterInjector(provider);
    }

    @Override
    public void injectMembers(TripsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls the provider on every injection; whether adapters share one DatabaseManager
            // depends on the provider.
            instance.dataStore = provider.get();
        }
    }
}
