/*
 * ButterKnife's ViewBinder entry point for TrackerPairingActivity, which hands each bind to
 * TrackerPairingActivityBinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind TrackerPairingActivity through TrackerPairingActivityBinder.
 */
public final class TrackerPairingActivity_ViewBinder implements ViewBinder<TrackerPairingActivity> {
  @Override
  public Unbinder bind(Finder finder, TrackerPairingActivity target, Object source) {
    // Each call makes a new binder, whose Unbinder releases this target's bindings.
    return new TrackerPairingActivityBinder<>(target, finder, source);
  }
}
