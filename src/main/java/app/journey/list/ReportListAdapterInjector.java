package app.journey.list;

import app.trip.data.DatabaseManager;

/**
 * Member injector for ReportListAdapter. It fills the package-private repository field from the
 * provider.
 */
public final class ReportListAdapterInjector implements c.b_2<ReportListAdapter> {

    private final d.a.a_2<DatabaseManager> repositoryProvider;

    public ReportListAdapterInjector(d.a.a_2<DatabaseManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c.b_2<ReportListAdapter> create(
            d.a.a_2<DatabaseManager> repositoryProvider) {
        return new ReportListAdapterInjector(repositoryProvider);
    }

    @Override
    public void a(ReportListAdapter instance) {
        // A null instance is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

}
