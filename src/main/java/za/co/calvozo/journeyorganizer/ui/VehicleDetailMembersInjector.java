package za.co.calvozo.journeyorganizer.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills VehicleDetailActivity's dbManager. A null instance throws before the provider is called.
 */
public final class VehicleDetailMembersInjector implements MembersInjector<VehicleDetailActivity> {
  private final Provider<j.a.a.a.e.a_2> activityProvider;

  public VehicleDetailMembersInjector(
      Provider<j.a.a.a.e.a_2> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<VehicleDetailActivity> create(
      Provider<j.a.a.a.e.a_2> activityProvider) {
    return new VehicleDetailMembersInjector(
        activityProvider);
  }

  @Override
  public void injectMembers(VehicleDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbManager = activityProvider.get();
  }
}
