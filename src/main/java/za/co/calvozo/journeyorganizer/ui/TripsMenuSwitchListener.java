/*
 * When the switch changes, flips the stored button back and hands the menu item to the activity's
 * navigation handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import timber.log.Timber;

class TripsMenuSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TripsActivity activity;
    final MenuItem item;
    final CompoundButton button;

    TripsMenuSwitchListener(TripsActivity tripsActivity, MenuItem menuItem, CompoundButton compoundButton) {
        this.activity = tripsActivity;
        this.item = menuItem;
        this.button = compoundButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Timber.d("onCheckedChanged item=" + this.item.getItemId());
        // Reverts the change just made. If button is the view that fired, CompoundButton skips the
        // nested listener call while broadcasting, so this does not recurse.
        this.button.toggle();
        this.activity.onNavigationItemSelected(this.item);
    }
}
