/*
 * Binds the two buttons of a LocationPermissionActivity by id when constructed, and nulls those
 * fields again on unbind; unbind may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

/**
 * Fills the activity's view fields on construction and clears them on unbind(), which may run
 * only once.
 */
public class LocationPermissionUnbinder<T extends LocationPermissionActivity> implements Unbinder {
    protected T target;

    public LocationPermissionUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // A layout missing either button id, or holding a different view type there, fails in this
        // constructor.
        target.btnNoThanks = finder.findRequiredViewAsType(source, R.id.btn_view_location_nothanks, "field 'btnNoThanks'", Button.class);
        target.btnTurnOn = finder.findRequiredViewAsType(source, R.id.btn_view_location_turnon, "field 'btnTurnOn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnNoThanks = null;
        target.btnTurnOn = null;

        // Clearing target last keeps the activity from being held after unbind and arms the check
        // above.
        this.target = null;
    }
}
