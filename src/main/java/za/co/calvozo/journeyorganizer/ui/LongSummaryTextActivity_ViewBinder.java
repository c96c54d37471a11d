/*
 * Binds LongSummaryTextActivity by returning a LongSummaryTextUnbinder created from the activity,
 * the Finder and the source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongSummaryTextActivity_ViewBinder implements ViewBinder<LongSummaryTextActivity> {
  @Override
  public Unbinder bind(Finder finder, LongSummaryTextActivity target, Object source) {
    return new LongSummaryTextUnbinder<>(target, finder, source);
  }
}
