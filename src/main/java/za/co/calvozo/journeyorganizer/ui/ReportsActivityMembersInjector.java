/*
 * Dagger members injector for ReportsActivity. It fills four fields from two providers:
 * dataManager and reportRepository from the DatabaseManager provider, and apiClient and apiService
 * from the ApiManager provider.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ReportsActivityMembersInjector implements MembersInjector<ReportsActivity> {

    private final Provider<DatabaseManager> databaseManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public ReportsActivityMembersInjector(Provider<DatabaseManager> databaseManagerProvider,
                                          Provider<ApiManager> apiManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static MembersInjector<ReportsActivity> create(Provider<DatabaseManager> databaseManagerProvider,
                                                          Provider<ApiManager> apiManagerProvider) {
        return new ReportsActivityMembersInjector(databaseManagerProvider, apiManagerProvider);
    }


    @Override
    public void injectMembers(ReportsActivity instance) {
        // get() is called once per field, so the two database fields, and likewise the two API
        // fields, are the same object only if the provider returns a scoped instance. A null
        // activity throws before anything is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = databaseManagerProvider.get();
            instance.apiClient = apiManagerProvider.get();
            instance.reportRepository = databaseManagerProvider.get();
            instance.apiService = apiManagerProvider.get();
        }
    }
}
