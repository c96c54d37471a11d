/*
 * Dagger members injector for BleTrackerSession: injectMembers takes a database manager and an API
 * manager from the two providers and assigns them to the session's fields, which must stay visible
 * within the package for these assignments to compile.
 */
package za.co.calvozo.journeyorganizer.ble;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class BleTrackerSession_MembersInjector implements dagger.MembersInjector<BleTrackerSession> {
    private final javax.inject.Provider<DatabaseManager> dbHelperProvider;
    private final javax.inject.Provider<ApiManager> apiProvider;

    public BleTrackerSession_MembersInjector(javax.inject.Provider<DatabaseManager> provider, javax.inject.Provider<ApiManager> provider2) {
        this.dbHelperProvider = provider;
        this.apiProvider = provider2;
    }

    public static dagger.MembersInjector<BleTrackerSession> create(javax.inject.Provider<DatabaseManager> provider, javax.inject.Provider<ApiManager> provider2) {
        return new BleTrackerSession_MembersInjector(provider, provider2);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BleTrackerSession bleTrackerSession) {
        // A null target throws at once with a message naming the problem.
        if (bleTrackerSession == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether sessions share these objects depends on
        // how the providers are scoped.
        bleTrackerSession.dbHelper = this.dbHelperProvider.get();
        bleTrackerSession.apiClient = this.apiProvider.get();
    }
}
