/*
 * Binds the sign-in verification activity's views and its submit click. The constructor finds each
 * required view by id, casts it and assigns it to the activity's fields, and wires the submit
 * button to a debouncing SubmitClickListener. unbind clears all of this, and only one unbind per
 * binding is allowed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lb.auto_fit_textview.AutoResizeTextView;

import za.co.calvozo.journeyorganizer.R;

public class SignInVerifyBinding<T extends SignInVerifyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View submitView;

    public SignInVerifyBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The description text goes into the error raised when the view is missing, naming the
        // field and method that need it.
        View submit = finder.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onSubmit'");
        target.submitButton = finder.castView(submit, R.id.submit, "field 'submitButton'", Button.class);
        this.submitView = submit;
        submit.setOnClickListener(new SubmitClickListener(this, target));
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.verifyInstruction = finder.findRequiredViewAsType(source, R.id.verify_instruction,
                "field 'verifyInstruction'", TextView.class);
        target.accountEmail = finder.findRequiredViewAsType(source, R.id.verify_email, "field 'accountEmail'",
                AutoResizeTextView.class);
        target.verifyImage = finder.findRequiredViewAsType(source, R.id.verify_email_image, "field 'verifyImage'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.submitButton = null;
        target.toolbar = null;
        target.verifyInstruction = null;
        target.accountEmail = null;
        target.verifyImage = null;
        // Removing the listener drops the view's references to this binding and the activity.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.target = null;
    }
}
