package za.co.calvozo.journeyorganizer.ble;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Each injection sets dbHelper and apiClient with fresh get() calls on the providers.
 */
public final class BleTrackerSession_MembersInjector implements c.b_2<BleTrackerSession> {
    private final d.a.a_2<DatabaseManager> dbHelperProvider;
    private final d.a.a_2<ApiManager> apiProvider;

    public BleTrackerSession_MembersInjector(d.a.a_2<DatabaseManager> provider, d.a.a_2<ApiManager> provider2) {
        this.dbHelperProvider = provider;
        this.apiProvider = provider2;
    }

    public static c.b_2<BleTrackerSession> create(d.a.a_2<DatabaseManager> provider, d.a.a_2<ApiManager> provider2) {
        return new BleTrackerSession_MembersInjector(provider, provider2);
    }

    @Override // c.b_2
    public void a(BleTrackerSession bleTrackerSession) {
        // Throws before any field is set, leaving nothing half injected.
        if (bleTrackerSession == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        bleTrackerSession.dbHelper = this.dbHelperProvider.get();
        bleTrackerSession.apiClient = this.apiProvider.get();
    }
}
