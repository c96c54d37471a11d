/*
 * Binds the summary EditText and the toolbar of a LongSummaryTextActivity when constructed, and
 * nulls both fields on unbind, which may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

/**
 * Fills the activity's view fields on construction and clears them on unbind(), which may run
 * only once.
 */
public class LongSummaryTextUnbinder<T extends LongSummaryTextActivity> implements Unbinder {
    protected T target;

    public LongSummaryTextUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The EditText is bound from et_summary into the field long_text; a missing or differently
        // typed view fails here.
        target.long_text = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'long_text'", EditText.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.long_text = null;
        target.toolbar = null;

        // Clearing target last drops the reference to the activity and arms the check above.
        this.target = null;
    }
}
