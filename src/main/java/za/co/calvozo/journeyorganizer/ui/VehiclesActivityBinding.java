/*
 * Binds the vehicles activity's floating action button, toolbar and swipe refresh layout, and
 * attaches a VehiclesFabClickListener to the button. A missing or wrongly typed view makes the
 * constructor fail. Unbind nulls all three fields, detaches the listener and works only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class VehiclesActivityBinding<T extends VehiclesActivity> implements Unbinder {
  protected T target;

  private View fabView;

  public VehiclesActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The view is kept in fabView so unbind can still remove its listener after the activity's fab
    // field is nulled.
    fabView = view;
    view.setOnClickListener(new VehiclesFabClickListener(this, target));
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
