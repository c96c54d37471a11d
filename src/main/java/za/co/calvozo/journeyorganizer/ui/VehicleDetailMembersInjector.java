/*
 * Dagger members injector for VehicleDetailActivity with a single DatabaseManager provider, stored
 * under the name activityProvider. injectMembers rejects a null instance with a
 * NullPointerException and otherwise sets vehicleDatabase from one get() call.
 */
package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VehicleDetailMembersInjector implements MembersInjector<VehicleDetailActivity> {
  private final Provider<app.trip.data.DatabaseManager> activityProvider;

  public VehicleDetailMembersInjector(
      Provider<app.trip.data.DatabaseManager> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<VehicleDetailActivity> create(
      Provider<app.trip.data.DatabaseManager> activityProvider) {
    return new VehicleDetailMembersInjector(
        activityProvider);
  }

  @Override
  public void injectMembers(VehicleDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vehicleDatabase = activityProvider.get();
  }
}
