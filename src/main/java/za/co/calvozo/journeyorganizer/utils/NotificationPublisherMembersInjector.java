/*
 * Fills NotificationPublisher's geofenceRepository field from a DatabaseManager provider. create
 * builds the injector, and injectMembers does the assignment.
 */
package za.co.calvozo.journeyorganizer.utils;

public final class NotificationPublisherMembersInjector implements dagger.MembersInjector<NotificationPublisher> {
  private final javax.inject.Provider<app.trip.data.DatabaseManager> provider;

  public NotificationPublisherMembersInjector(javax.inject.Provider<app.trip.data.DatabaseManager> databaseManagerProvider) {
    this.provider = databaseManagerProvider;
  }

  public static dagger.MembersInjector<NotificationPublisher> create(javax.inject.Provider<app.trip.data.DatabaseManager> databaseManagerProvider) {
    return new NotificationPublisherMembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(NotificationPublisher instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether instances are shared depends on
    // its scoping.
    instance.geofenceRepository = provider.get();
  }
}
