/*
 * Menu-item click handler that logs the item's id and title through Timber and forwards the item
 * to TripsActivity.onNavigationItemSelected.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.MenuItem;

class TripsMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final TripsActivity activity;

    TripsMenuItemClickListener(TripsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        timber.log.Timber.d("clicked itemId=" + item.getItemId() + ", itemTitle=" + item.getTitle());
        activity.onNavigationItemSelected(item);
        // Always reports the click as consumed, whatever onNavigationItemSelected returns.
        return true;
    }
}
