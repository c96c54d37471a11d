package za.co.calvozo.journeyorganizer.services;

import app.trip.data.DatabaseManager;

/**
 * Sets dataRepository from the provider, which is asked again on every injection.
 */
public final class MapImageService_MembersInjector implements c.b_2<MapImageService> {
  private final d.a.a_2<DatabaseManager> repositoryProvider;

  public MapImageService_MembersInjector(d.a.a_2<DatabaseManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static c.b_2<MapImageService> create(
      d.a.a_2<DatabaseManager> repositoryProvider) {
    return new MapImageService_MembersInjector(repositoryProvider);
  }

  @Override
  public void a(MapImageService instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = repositoryProvider.get();
  }
}
