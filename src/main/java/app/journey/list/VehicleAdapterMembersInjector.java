/*
 * Sets a VehicleAdapter's repository field from a Provider, as Dagger members injection for that
 * adapter. The adapter's constructor triggers it through the app component.
 */
package app.journey.list;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VehicleAdapterMembersInjector implements
    MembersInjector<VehicleAdapter> {
  private final Provider<DatabaseManager> repositoryProvider;

  public VehicleAdapterMembersInjector(
      Provider<DatabaseManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VehicleAdapter> create(
      Provider<DatabaseManager> repositoryProvider) {
    return new VehicleAdapterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VehicleAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Rejects a null instance, then takes a repository from the provider on each injection.
    instance.repository = repositoryProvider.get();
  }
}
