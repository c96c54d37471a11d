/*
 * Dagger members injector for TrackerPairingActivity. It keeps two providers, and on each
 * injectMembers call it fetches an ApiManager and a DatabaseManager and assigns them to the
 * activity's apiService and trackerRepository fields.
 */
package za.co.calvozo.journeyorganizer.ui;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class TrackerPairingActivityInjector implements MembersInjector<TrackerPairingActivity> {
   private final Provider<ApiManager> apiProvider;
   private final Provider<DatabaseManager> dataProvider;

   public TrackerPairingActivityInjector(Provider<ApiManager> autoProvider, Provider<DatabaseManager> manualProvider) {
      this.apiProvider = autoProvider;
      this.dataProvider = manualProvider;
   }

   public static MembersInjector<TrackerPairingActivity> create(Provider<ApiManager> autoProvider, Provider<DatabaseManager>
         manualProvider) {
      return new TrackerPairingActivityInjector(autoProvider, manualProvider);
   }

   @Override
   public void injectMembers(TrackerPairingActivity instance) {
      // A null activity fails fast with a NullPointerException before either provider is asked.
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      // get() is called on every injection, so the provider's scoping decides whether instances
      // are shared.
      instance.apiService = apiProvider.get();
      instance.trackerRepository = dataProvider.get();
   }
}
