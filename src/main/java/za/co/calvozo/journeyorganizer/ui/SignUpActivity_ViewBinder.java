/*
 * Butter Knife view binder for SignUpActivity: bind returns a new SignUpUnbinder built from the
 * target, finder and source, serving as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpActivity_ViewBinder implements ViewBinder<SignUpActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SignUpActivity target, Object source) {
    return new SignUpUnbinder<>(target, finder, source);
  }
}
