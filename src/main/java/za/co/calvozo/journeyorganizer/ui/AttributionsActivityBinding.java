/*
 * Binds the toolbar of an AttributionsActivity into its field and clears it again on unbind.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class AttributionsActivityBinding<T extends AttributionsActivity> implements Unbinder {
  protected T target;

  public AttributionsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has nulled target, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
