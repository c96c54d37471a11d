/*
 * ButterKnife view binder for the tracker pairing screen; bind returns a new
 * TrackerPairingDetailActivity_Unbinder built from the target, finder and source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrackerPairingDetailActivity_ViewBinder implements ViewBinder<TrackerPairingDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TrackerPairingDetailActivity target, Object source) {
    return new TrackerPairingDetailActivity_Unbinder<>(target, finder, source);
  }
}
