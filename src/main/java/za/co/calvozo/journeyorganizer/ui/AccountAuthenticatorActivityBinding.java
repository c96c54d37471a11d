/*
 * Binds the sign-in and sign-up buttons of an AccountAuthenticatorActivity into its fields and
 * routes their clicks to onClickSignIn and onClickSignUp. The constructor finds each view once and
 * attaches a debounced listener to it. unbind reverses the work and can run only once, because it
 * clears the target that its own guard checks.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class AccountAuthenticatorActivityBinding<T extends AccountAuthenticatorActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.signInButton because unbind nulls that field before it detaches the
   * listener, so this is the only reference left to the view at that point.
   */
  private View signInButtonView;

  private View signUpButtonView;

  public AccountAuthenticatorActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.sign_in is absent from the source and quotes this
    // description in the message, so a layout without the button fails at bind time.
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signInButton' and method 'onClickSignIn'");
    target.signInButton = finder.castView(view, R.id.sign_in, "field 'signInButton'", Button.class);
    signInButtonView = view;
    // The debouncing base class passes only the first of a burst of rapid taps to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignIn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUpButton' and method 'onClickSignUp'");
    target.signUpButton = finder.castView(view, R.id.sign_up, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignUp(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signInButton = null;
    target.signUpButton = null;

    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;

    this.target = null;
  }
}
