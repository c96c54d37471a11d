package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import timber.log.Timber;

/**
 * Sends a toggle's checked change on to the menu item it belongs to.
 */
class TripsMenuToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TripsActivity activity;
    final MenuItem item;

    TripsMenuToggleListener(TripsActivity tripsActivity, MenuItem menuItem) {
        this.activity = tripsActivity;
        this.item = menuItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set before onNavigationItemSelected runs, so the activity already sees the flag while it handles
        // the item.
        this.activity.keepCheckState = true;
        Timber.d("onCheckedChanged item=" + this.item.getItemId());
        this.activity.onNavigationItemSelected(this.item);
    }
}
