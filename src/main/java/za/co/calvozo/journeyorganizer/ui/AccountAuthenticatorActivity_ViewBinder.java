/*
 * Each bind call creates a fresh AccountAuthenticatorActivityBinding for the target, finder and
 * source and returns it as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point: it returns an AccountAuthenticatorActivityBinding for target.
 */
public final class AccountAuthenticatorActivity_ViewBinder implements ViewBinder<AccountAuthenticatorActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AccountAuthenticatorActivity target, Object source) {
    return new AccountAuthenticatorActivityBinding<>(target, finder, source);
  }
}
