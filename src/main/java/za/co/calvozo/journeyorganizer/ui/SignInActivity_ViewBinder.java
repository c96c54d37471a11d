/*
 * Butter Knife view binder for SignInActivity: bind passes the target, finder and source to a new
 * SignInActivityBinding and returns it as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignInActivity_ViewBinder implements ViewBinder<SignInActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SignInActivity target, Object source) {
    return new SignInActivityBinding<>(target, finder, source);
  }
}
