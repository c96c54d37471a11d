/*
 * Relabels the activity's edit button when the sliding panel starts to move. Dragging from
 * collapsed shows the save label, and dragging from expanded shows the edit label. Slide offsets
 * and other transitions leave the label as it is.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import za.co.calvozo.journeyorganizer.R;

class GeofencesPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final GeofencesDetailActivity activity;

    GeofencesPanelListener(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        // Only the state the drag starts from decides the label. A drag that settles back where it
        // began still keeps the new label, because the transition out of dragging changes nothing.
        if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            activity.buttonEdit.setText(R.string.action_save);
        }

        if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED &&
                newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            activity.buttonEdit.setText(R.string.action_edit);
        }

    }
}
