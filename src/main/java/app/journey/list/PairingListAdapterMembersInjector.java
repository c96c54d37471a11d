/*
 * Dagger members injector that sets the adapter's package-visible tripRepository field from a
 * provider; the field must be visible to this package for the assignment to compile.
 */
package app.journey.list;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PairingListAdapterMembersInjector implements MembersInjector<PairingListAdapter> {
    private final Provider<DatabaseManager> tripRepositoryProvider;

    public PairingListAdapterMembersInjector(Provider<DatabaseManager> tripRepositoryProvider) {
        this.tripRepositoryProvider = tripRepositoryProvider;
    }

    public static MembersInjector<PairingListAdapter> create(
            Provider<DatabaseManager> tripRepositoryProvider) {
        return new PairingListAdapterMembersInjector(tripRepositoryProvider);
    }

    @Override
    public void injectMembers(PairingListAdapter instance) {
        // Rejects a null adapter with NullPointerException before asking the provider for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection; whether it returns the same DatabaseManager depends
        // on the provider's scope.
        instance.tripRepository = tripRepositoryProvider.get();



    }
}
