/*
 * Binds TripsActivity's floating button, toolbar, swipe-refresh layout and filter-reset text into
 * its fields. Clicks on the filter-reset view go through a FilterResetClickListener to
 * onClickFilterReset. unbind clears the fields and the listener, and throws if it runs twice.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class TripsActivityBinding<T extends TripsActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener after target.filterReset has already been nulled.
   */
  private View filterResetView;

  public TripsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.filter_reset, "field 'filterReset' and method 'onClickFilterReset'");
    target.filterReset = finder.castView(view, R.id.filter_reset, "field 'filterReset'", TextView.class);
    filterResetView = view;
    // The listener gets this binding and the activity, and holds both until unbind replaces it
    // with null.
    view.setOnClickListener(new FilterResetClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard fires on any call after the first successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.filterReset = null;

    filterResetView.setOnClickListener(null);
    filterResetView = null;

    this.target = null;
  }
}
