/*
 * Binds SignUpActivity's views into its fields and wires two handlers. SignUpClickListener goes on
 * the sign-up button, and SignUpEditorActionListener goes on the second password field; each
 * listener gets this unbinder and the target. The constructor finds every view in source through
 * the Finder. unbind reverses this: it nulls the target's fields, detaches both listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class SignUpUnbinder<T extends SignUpActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so that unbind can detach the listeners the constructor attached.
   */
  private View signUpButtonView;

  private View accountPassword2View;

  /**
   * The description strings passed to each findRequired call name the field, and for the two wired
   * views the method, so a failed lookup can say what it was binding.
   */
  public SignUpUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUpButton' and method 'onClickSignUp'");
    target.signUpButton = finder.castView(view, R.id.sign_up, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new SignUpClickListener(this, target));
    target.accountEmail = finder.findRequiredViewAsType(source, R.id.accountEmail, "field 'accountEmail'", AutoCompleteTextView.class);
    target.accountPasswordContainer = finder.findRequiredViewAsType(source, R.id.accountPasswordContainer, "field 'accountPasswordContainer'", TextInputLayout.class);
    target.accountPassword = finder.findRequiredViewAsType(source, R.id.accountPassword, "field 'accountPassword'", TextInputEditText.class);
    target.accountPasswordContainer2 = finder.findRequiredViewAsType(source, R.id.accountPasswordContainer2, "field 'accountPasswordContainer2'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.accountPassword2, "field 'accountPassword2' and method 'onEditorAction'");
    target.accountPassword2 = finder.castView(view, R.id.accountPassword2, "field 'accountPassword2'", TextInputEditText.class);
    accountPassword2View = view;
    ((TextView) view).setOnEditorActionListener(new SignUpEditorActionListener(this, target));
    target.privacyPolicy = finder.findRequiredViewAsType(source, R.id.privacy_policy_create, "field 'privacyPolicy'", TextView.class);
    target.accountFirstName = finder.findRequiredViewAsType(source, R.id.accountFirstName, "field 'accountFirstName'", AutoCompleteTextView.class);
    target.accountLastName = finder.findRequiredViewAsType(source, R.id.accountLastName, "field 'accountLastName'", AutoCompleteTextView.class);
    target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signUpButton = null;
    target.accountEmail = null;
    target.accountPasswordContainer = null;
    target.accountPassword = null;
    target.accountPasswordContainer2 = null;
    target.accountPassword2 = null;
    target.privacyPolicy = null;
    target.accountFirstName = null;
    target.accountLastName = null;
    target.fab = null;

    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    ((TextView) accountPassword2View).setOnEditorActionListener(null);
    accountPassword2View = null;

    this.target = null;
  }
}
