/*
 * Fills the package-private dataStore field of an AccountRemovalWatcher with a DatabaseManager
 * taken from the Provider it was built with.
 */
package app.account.auth;

import app.trip.data.DatabaseManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountRemovalWatcherInjector implements MembersInjector<AccountRemovalWatcher> {
  private final Provider<DatabaseManager> provider;

  public AccountRemovalWatcherInjector(Provider<DatabaseManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AccountRemovalWatcher> create(Provider<DatabaseManager> provider) {
    return new AccountRemovalWatcherInjector(provider);
  }

  @Override
  public void injectMembers(AccountRemovalWatcher instance) {
    // A null target fails at once; otherwise provider.get() is called once for each injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.dataStore = provider.get();
    }
  }
}
