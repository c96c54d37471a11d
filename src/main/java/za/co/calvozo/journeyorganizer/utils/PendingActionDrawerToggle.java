/*
 * Defers one action until the navigation drawer stops moving, so it runs only after an open or
 * close has settled.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

public class PendingActionDrawerToggle extends ActionBarDrawerToggle {

    private Runnable pendingAction;

    public PendingActionDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                     Toolbar toolbar, int openDrawerContentDescRes,
                                     int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int drawerState) {
        super.onDrawerStateChanged(drawerState);
        // Run the queued action once the drawer has settled
        if (pendingAction != null && drawerState == DrawerLayout.STATE_IDLE) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Replaces any action still waiting, and passing null cancels it. The action runs on the next
     * idle state and is then cleared, so it runs at most once.
     */
    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }
}
