/*
 * Runnable that toggles the geofences screen's sliding panel: an expanded or anchored panel
 * collapses, any other state expands, and nothing happens when slidingLayout is null.
 */
package za.co.calvozo.journeyorganizer.ui;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class GeofencesPanelToggler implements Runnable{
    final GeofencesDetailActivity activity;
    GeofencesPanelToggler(GeofencesDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.slidingLayout != null) {
            if (activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }
}
