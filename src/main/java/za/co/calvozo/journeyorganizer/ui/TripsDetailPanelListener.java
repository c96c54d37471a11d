/*
 * Switches the trip detail edit button's label between save and edit as the sliding panel changes
 * state. Slide offsets are ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import za.co.calvozo.journeyorganizer.R;

class TripsDetailPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final TripsDetailActivity activity;

    TripsDetailPanelListener(TripsDetailActivity tripsDetailActivity) {
        this.activity = tripsDetailActivity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Dragging up from collapsed shows save.
        if (previousState == PanelState.COLLAPSED && newState == PanelState.DRAGGING) {
            this.activity.buttonEdit.setText(R.string.action_save);
        }
        // Dragging down from expanded shows edit when the summary field lacks focus. The next
        // check covers the focused case and shows save.
        if (previousState == PanelState.EXPANDED && newState == PanelState.DRAGGING && !this.activity.tripSummary.isFocused()) {
            this.activity.buttonEdit.setText(R.string.action_edit);
        }
        if (previousState == PanelState.EXPANDED && newState == PanelState.DRAGGING && this.activity.tripSummary.isFocused()) {
            this.activity.buttonEdit.setText(R.string.action_save);
        }
        // Settling back to collapsed always restores edit. Other transitions, such as dragging to
        // expanded, leave the label unchanged.
        if (previousState == PanelState.DRAGGING && newState == PanelState.COLLAPSED) {
            this.activity.buttonEdit.setText(R.string.action_edit);
        }
    }
}
