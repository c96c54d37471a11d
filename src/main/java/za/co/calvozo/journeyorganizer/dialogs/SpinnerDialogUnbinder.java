/*
 * Fills, and later clears, the view fields of a ProgressDialogWithSpinner or any subclass.
 */
package za.co.calvozo.journeyorganizer.dialogs;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class SpinnerDialogUnbinder<T extends ProgressDialogWithSpinner> implements Unbinder {
    protected T target;

    public SpinnerDialogUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, and the string names
        // the field in that error.
        target.icon = finder.findRequiredViewAsType(source, R.id.progress_spinner, "field 'icon'", ImageView.class);
        target.captionTextView = finder.findRequiredViewAsType(source, R.id.dialog_text, "field 'captionTextView'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.captionTextView = null;

        this.target = null;
    }
}
