/*
 * ButterKnife binding for GeofencesActivity: the constructor looks up the fab, toolbar and swipe
 * refresh views from the source and assigns them to the target's fields, and unbind clears those
 * fields again. The target reference is the only state, and it shows whether the binding is still
 * active.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

@SuppressWarnings("unchecked")
public class GeofencesActivity_Unbinder<T extends GeofencesActivity> implements Unbinder {
  protected T target;

  public GeofencesActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
