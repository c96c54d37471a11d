package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a UserProfileActivityBinding that binds the target's annotated views from source.
 */
public final class UserProfileActivity_ViewBinder implements ViewBinder<UserProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, UserProfileActivity target, Object source) {
    return new UserProfileActivityBinding<>(target, finder, source);
  }
}
