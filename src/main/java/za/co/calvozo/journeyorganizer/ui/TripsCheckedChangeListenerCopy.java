/*
 * Turns a switch change into a navigation selection. It logs the menu item id, toggles the stored
 * button, then passes the item to the activity's onNavigationItemSelected. The new checked value
 * from the event is not read.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import za.co.calvozo.journeyorganizer.utils.AppLog;

class TripsCheckedChangeListenerCopy implements CompoundButton.OnCheckedChangeListener  {
    final TripsActivity activity;
    final MenuItem menuItem;
    final CompoundButton button;

    TripsCheckedChangeListenerCopy(TripsActivity activity, MenuItem menuItem, CompoundButton
            button) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLog.log("onCheckedChanged item=" + menuItem.getItemId());
        button.toggle();
        activity.onNavigationItemSelected(menuItem);
    }
}
