package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Fills TrackerPairingDetailActivity's trackerRepository and trackerApi from the providers given at
 * creation.
 */
public final class TrackerPairingDetailActivity_MembersInjector
    implements MembersInjector<TrackerPairingDetailActivity> {
  private final Provider<DatabaseManager> trackerRepositoryProvider;

  private final Provider<ApiManager> trackerApiProvider;

  public TrackerPairingDetailActivity_MembersInjector(
      Provider<DatabaseManager> trackerRepositoryProvider, Provider<ApiManager> trackerApiProvider) {
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    this.trackerApiProvider = trackerApiProvider;
  }

  public static MembersInjector<TrackerPairingDetailActivity> create(
      Provider<DatabaseManager> trackerRepositoryProvider, Provider<ApiManager> trackerApiProvider) {
    return new TrackerPairingDetailActivity_MembersInjector(
        trackerRepositoryProvider, trackerApiProvider);
  }

  @Override
  public void injectMembers(TrackerPairingDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerRepository = trackerRepositoryProvider.get();
    instance.trackerApi = trackerApiProvider.get();
  }
}
