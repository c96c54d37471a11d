/*
 * Links keyboard and sliding panel to a field's focus. Losing focus hides the soft keyboard using
 * the decor view's window token, then expands the panel. Gaining focus anchors the panel and
 * leaves the keyboard to the system.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class TripsDetailFocusListener implements View.OnFocusChangeListener {
    final TripsDetailActivity activity;

    TripsDetailFocusListener(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Hide keyboard
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 1);

            activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }
}
