package app.journey.list;

import app.trip.data.DatabaseManager;
import c.b_2;
import d.a.a_2;

/**
 * Fills the adapter's package-private repository field from the provider when the adapter
 * constructor calls inject.
 */
public final class VehicleAdapterMembersInjector implements
    b_2<VehicleAdapter> {
  private final a_2<DatabaseManager> repositoryProvider;

  public VehicleAdapterMembersInjector(
      a_2<DatabaseManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static b_2<VehicleAdapter> create(
      a_2<DatabaseManager> repositoryProvider) {
    return new VehicleAdapterMembersInjector(repositoryProvider);
  }

  @Override
  public void a(VehicleAdapter instance) {
    // A null instance fails here, before any provider lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
