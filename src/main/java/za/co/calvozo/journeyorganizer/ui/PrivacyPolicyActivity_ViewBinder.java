/*
 * Binds PrivacyPolicyActivity by returning a PrivacyPolicyUnbinder created from the activity, the
 * Finder and the source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyPolicyActivity_ViewBinder implements ViewBinder<PrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivacyPolicyActivity target, Object source) {
    return new PrivacyPolicyUnbinder<>(target, finder, source);
  }
}
