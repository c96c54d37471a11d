/*
 * Binds a map activity's toolbar and floating action button, routing the button's clicks to the
 * activity's onClick method. The constructor fails if either view is missing from the source.
 * Unbind clears both fields and detaches the listener, and may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class MapViewBinding<T extends MapViewActivity> implements Unbinder {
  protected T target;

  private View fabView;

  public MapViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The fab is first looked up as a plain view so that one reference can be cast into the field
    // and also receive the listener.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new MapViewClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
