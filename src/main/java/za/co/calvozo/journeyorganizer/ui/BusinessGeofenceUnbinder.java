/*
 * Assigns the activity's toolbar and three option layouts in the constructor, nulls the same four
 * fields in unbind, and holds the target in between. Each lookup is required, so ButterKnife
 * throws if an id is missing from the layout.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import za.co.calvozo.journeyorganizer.R;

/**
 * Binds the toolbar and the three included option layouts of BusinessGeofenceActivity.
 */
public class BusinessGeofenceUnbinder<T extends BusinessGeofenceActivity> implements Unbinder {
  protected T target;

  public BusinessGeofenceUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutCustomer = finder.findRequiredView(source, R.id.layout_customer, "field 'layoutCustomer'");
    target.layoutService = finder.findRequiredView(source, R.id.layout_service, "field 'layoutService'");
    target.layoutNotCustomer = finder.findRequiredView(source, R.id.layout_not_customer, "field 'layoutNotCustomer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.layoutCustomer = null;
    target.layoutService = null;
    target.layoutNotCustomer = null;
    this.target = null;
  }
}
