/*
 * Reacts to a filter toggle changing in the trips list by flipping the stored button and applying
 * the matching menu item through the activity's navigation handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

class TripsFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TripsActivity activity;
    final CompoundButton button;
    final MenuItem item;

    TripsFilterCheckedListener(TripsActivity activity, CompoundButton button, MenuItem item) {
        this.activity = activity;
        this.button = button;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored button is flipped whatever isChecked says, and buttonView is not used.
        button.toggle();
        activity.onNavigationItemSelected(item);
    }
}
