/*
 * Binds the progress bar, toolbar and policy WebView of a PrivacyPolicyActivity by id when
 * constructed, and nulls all three on unbind, which may run only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

/**
 * Fills the activity's view fields on construction and clears them on unbind(), which may run
 * only once.
 */
public class PrivacyPolicyUnbinder<T extends PrivacyPolicyActivity> implements Unbinder {
    protected T target;

    public PrivacyPolicyUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails at once if progressBarWebview, toolbar or webViewPolicy is
        // missing or has another view type.
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBarWebview, "field 'progressBar'", ProgressBar.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webViewPolicy = finder.findRequiredViewAsType(source, R.id.webViewPolicy, "field 'webViewPolicy'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.toolbar = null;
        target.webViewPolicy = null;

        // Clearing target last drops the reference to the activity and makes any later unbind fail
        // the check above.
        this.target = null;
    }
}
