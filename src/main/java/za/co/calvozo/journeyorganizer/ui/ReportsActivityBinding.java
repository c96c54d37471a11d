/*
 * Binds the reports screen's views to the fields of a ReportsActivity, wires click listeners, and
 * undoes all of it in unbind. The constructor looks up each required view through the Finder and
 * casts it into a target field. For the toolbar and the three fabs it also installs a listener
 * that is given both this binding and the target. Those four views are kept in private fields so
 * unbind can remove their listeners after clearing the target's fields. unbind may run only once
 * per binding.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import za.co.calvozo.journeyorganizer.R;

public class ReportsActivityBinding<T extends ReportsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the toolbar's listener; the three fab fields below serve the
   * same purpose for their buttons.
   */
  private View toolbarView;

  private View fab1View;

  private View fab2View;

  private View fab3View;

  public ReportsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so a layout lacking any of these ids cannot be
    // bound. The description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new ReportsClickListener(this, target));
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.fab1, "field 'fab1' and method 'onClick'");
    target.fab1 = finder.castView(view, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    fab1View = view;
    view.setOnClickListener(new ReportsDebouncedClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fab2, "field 'fab2' and method 'onClick'");
    target.fab2 = finder.castView(view, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    fab2View = view;
    view.setOnClickListener(new ReportsDebouncedClickListenerAlt(this, target));
    view = finder.findRequiredView(source, R.id.fab3, "field 'fab3' and method 'onClick'");
    target.fab3 = finder.castView(view, R.id.fab3, "field 'fab3'", FloatingActionButton.class);
    fab3View = view;
    view.setOnClickListener(new ReportsDebouncedClickListenerBeta(this, target));
    target.menuFab = finder.findRequiredViewAsType(source, R.id.menu_fab, "field 'menuFab'", FloatingActionMenu.class);
    target.navView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.menuFab = null;
    target.navView = null;
    target.drawerLayout = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
    fab1View.setOnClickListener(null);
    fab1View = null;
    fab2View.setOnClickListener(null);
    fab2View = null;
    fab3View.setOnClickListener(null);
    fab3View = null;

    this.target = null;
  }
}
