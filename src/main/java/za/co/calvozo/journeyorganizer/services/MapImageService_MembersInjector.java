/*
 * Dagger members injector that fills MapImageService's dataRepository field from a provider of
 * DatabaseManager.
 */
package za.co.calvozo.journeyorganizer.services;

import app.trip.data.DatabaseManager;

public final class MapImageService_MembersInjector implements dagger.MembersInjector<MapImageService> {
  private final javax.inject.Provider<DatabaseManager> repositoryProvider;

  public MapImageService_MembersInjector(javax.inject.Provider<DatabaseManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<MapImageService> create(
      javax.inject.Provider<DatabaseManager> repositoryProvider) {
    return new MapImageService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MapImageService instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether that returns a shared or a new manager
    // depends on its binding.
    instance.dataRepository = repositoryProvider.get();
  }
}
