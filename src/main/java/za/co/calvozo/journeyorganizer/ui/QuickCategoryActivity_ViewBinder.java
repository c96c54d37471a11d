/*
 * ButterKnife view binder: each bind call returns a new QuickCategoryActivityBinding built from
 * the target, finder and source, which acts as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

 public final class QuickCategoryActivity_ViewBinder implements ViewBinder<QuickCategoryActivity> {
   @Override public Unbinder bind(Finder finder, QuickCategoryActivity target, Object source) {
    return new QuickCategoryActivityBinding<>(target, finder, source);
  }
}
