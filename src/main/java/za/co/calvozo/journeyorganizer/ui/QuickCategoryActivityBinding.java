/*
 * Writes the quick-category activity's toolbar field from its layout when constructed, and clears
 * that field on unbind.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class QuickCategoryActivityBinding<T extends QuickCategoryActivity> implements Unbinder {
    protected T target;

    public QuickCategoryActivityBinding(final T target, Finder finder, Object source) {    this.target = target;

        // Fails with an exception if the source has no toolbar id or if the view found is not a
        // Toolbar.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);  }

    @Override
    public void unbind() {    T target = this.target;
        // this.target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        this.target = null;
    }
}
