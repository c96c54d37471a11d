/*
 * Each bind call creates a fresh AttributionsActivityBinding for the target and returns it as the
 * Unbinder ButterKnife keeps.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point: it returns an AttributionsActivityBinding for target.
 */
public final class AttributionsActivity_ViewBinder implements ViewBinder<AttributionsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AttributionsActivity target, Object source) {
    return new AttributionsActivityBinding<>(target, finder, source);
  }
}
