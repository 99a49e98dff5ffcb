/*
 * Fills the prefs and oneSignal fields of an existing FragMainAccount. injectMembers takes a
 * Persistence and a OneSignalHandler from its two providers and assigns them, prefs first, through
 * the static inject methods. Each call queries the providers again and overwrites both fields.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.OneSignalHandler;
import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class FragMainAccount_MembersInjector implements MembersInjector<FragMainAccount> {
  private final Provider<Persistence> prefsProvider;

  private final Provider<OneSignalHandler> oneSignalProvider;

  public FragMainAccount_MembersInjector(Provider<Persistence> prefsProvider,
      Provider<OneSignalHandler> oneSignalProvider) {
    this.prefsProvider = prefsProvider;
    this.oneSignalProvider = oneSignalProvider;
  }

  public static MembersInjector<FragMainAccount> create(Provider<Persistence> prefsProvider,
      Provider<OneSignalHandler> oneSignalProvider) {
    return new FragMainAccount_MembersInjector(prefsProvider, oneSignalProvider);
  }

  @Override
  public void injectMembers(FragMainAccount instance) {
    injectPrefs(instance, prefsProvider.get());
    injectOneSignal(instance, oneSignalProvider.get());
  }

  /**
   * This is a direct field write, so prefs and oneSignal must not be private in FragMainAccount;
   * callers may use these setters alone, without providers.
   */
  public static void injectPrefs(FragMainAccount instance, Persistence prefs) {
    instance.prefs = prefs;
  }

  public static void injectOneSignal(FragMainAccount instance, OneSignalHandler oneSignal) {
    instance.oneSignal = oneSignal;
  }
}
