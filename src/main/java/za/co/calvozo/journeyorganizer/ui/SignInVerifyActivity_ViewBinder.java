/*
 * Butter Knife view binder for SignInVerifyActivity whose bind builds and returns a
 * SignInVerifyBinding from the target activity, finder and source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignInVerifyActivity_ViewBinder implements ViewBinder<SignInVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, SignInVerifyActivity target, Object source) {
    return new SignInVerifyBinding<>(target, finder, source);
  }
}
