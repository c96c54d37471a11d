/*
 * Runnable that toggles the trip detail's sliding panel: an expanded or anchored panel collapses,
 * any other state expands, and a null layout does nothing.
 */
package za.co.calvozo.journeyorganizer.ui;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidingPanelToggleRunnable implements Runnable {
  final TripsDetailActivity activity;

  SlidingPanelToggleRunnable(TripsDetailActivity a) {
    activity = a;
  }

  @Override public void run() {
    if (activity.slidingLayout != null) {
      // For example, a COLLAPSED panel opens to EXPANDED, while an ANCHORED panel counts as open
      // and collapses.
      if (activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
      } else {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      }
    }
  }
}
