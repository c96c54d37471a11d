/*
 * Attaches the sign-in activity's views and listeners by id and detaches them again. The
 * constructor looks up each required view in source, casts it into the matching field of target,
 * and attaches a click, editor-action or text listener that holds both this binding and the
 * target. unbind reverses this: it clears the target's fields, removes each listener from the view
 * it was set on, and drops the target so a second call throws.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class SignInActivityBinding<T extends SignInActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received a listener are kept as plain Views so unbind can detach it without going
     * through the target's fields.
     */
    private View submitView;

    private View accountPasswordView;

    private View accountEmailView;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher accountEmailTextWatcher;

    private View forgotPasswordView;

    public SignInActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent, so each of these
        // views must exist in the layout.
        view = finder.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onSubmit'");
        target.submitButton = finder.castView(view, R.id.submit, "field 'submitButton'", Button.class);
        submitView = view;
        view.setOnClickListener(new SignInSubmitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.accountPassword, "field 'accountPassword' and method 'onEditorAction'");
        target.accountPassword = finder.castView(view, R.id.accountPassword, "field 'accountPassword'", TextInputEditText.class);
        accountPasswordView = view;
        ((TextView) view).setOnEditorActionListener(new SignInEditorActionListener(this, target));
        view = finder.findRequiredView(source, R.id.accountEmail, "field 'accountEmail' and method 'onTextChanged'");
        target.accountEmail = finder.castView(view, R.id.accountEmail, "field 'accountEmail'", AutoCompleteTextView.class);
        accountEmailView = view;
        accountEmailTextWatcher = new SignInTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(accountEmailTextWatcher);
        // The container gets no listener, so only its field is set and no view is kept for unbind.
        target.accountPasswordContainer = finder.findRequiredViewAsType(source, R.id.accountPasswordContainer, "field 'accountPasswordContainer'", TextInputLayout.class);
        view = finder.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword' and method 'onForgotPassword'");
        target.forgotPassword = finder.castView(view, R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
        forgotPasswordView = view;
        view.setOnClickListener(new ForgotPasswordClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already cleared, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.submitButton = null;
        target.accountPassword = null;
        target.accountEmail = null;
        target.accountPasswordContainer = null;
        target.forgotPassword = null;

        submitView.setOnClickListener(null);
        submitView = null;
        ((TextView) accountPasswordView).setOnEditorActionListener(null);
        accountPasswordView = null;
        ((TextView) accountEmailView).removeTextChangedListener(accountEmailTextWatcher);
        accountEmailTextWatcher = null;
        accountEmailView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;

        this.target = null;
    }
}
