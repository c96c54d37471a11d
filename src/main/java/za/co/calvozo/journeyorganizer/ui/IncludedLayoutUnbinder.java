/*
 * Binds a BusinessGeofenceActivity.IncludedLayout by looking up its two TextViews in the given
 * source, and clears those fields again on unbind, which may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import za.co.calvozo.journeyorganizer.R;

/**
 * Binds the title and description of one included option layout.
 */
public class IncludedLayoutUnbinder<T extends BusinessGeofenceActivity.IncludedLayout> implements Unbinder {
  protected T target;

  public IncludedLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType fails at once if the view is absent or of another type, so a layout
    // without these ids breaks here rather than later.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvDesc = null;
    this.target = null;
  }
}
