/*
 * Sets the prefs field of a FragOnbLogin to a Persistence taken from the held provider, acting as
 * its Dagger MembersInjector.
 */
package de.quarilio.hypro.ui.onboarding;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class FragOnbLogin_MembersInjector implements MembersInjector<FragOnbLogin> {
  private final Provider<Persistence> prefsProvider;

  public FragOnbLogin_MembersInjector(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragOnbLogin> create(Provider<Persistence> prefsProvider) {
    return new FragOnbLogin_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FragOnbLogin instance) {
    // The provider is asked on each call, so whether fragments share one Persistence depends on
    // how that provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so a caller holding a Persistence can set the field directly without going through the
   * provider.
   */
  public static void injectPrefs(FragOnbLogin instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
