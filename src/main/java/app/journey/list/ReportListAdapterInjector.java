/*
 * Dagger members injector for ReportListAdapter: create wraps a DatabaseManager provider, and
 * injectMembers sets the adapter's repository field from the provider's get() each time it is
 * called.
 */
package app.journey.list;

import app.trip.data.DatabaseManager;

public final class ReportListAdapterInjector implements dagger.MembersInjector<ReportListAdapter> {

    private final javax.inject.Provider<DatabaseManager> repositoryProvider;

    public ReportListAdapterInjector(javax.inject.Provider<DatabaseManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<ReportListAdapter> create(
            javax.inject.Provider<DatabaseManager> repositoryProvider) {
        return new ReportListAdapterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(ReportListAdapter instance) {
        // A null target is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

}
