/*
 * Sets the prefs field of a FragOnbPage to a Persistence taken from the held provider, acting as
 * its Dagger MembersInjector.
 */
package de.quarilio.hypro.ui.onboarding;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class FragOnbPage_MembersInjector implements MembersInjector<FragOnbPage> {
  private final Provider<Persistence> prefsProvider;

  public FragOnbPage_MembersInjector(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragOnbPage> create(Provider<Persistence> prefsProvider) {
    return new FragOnbPage_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FragOnbPage instance) {
    // The provider is asked on each call, so whether fragments share one Persistence depends on
    // how that provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so a caller holding a Persistence can set the field directly without going through the
   * provider.
   */
  public static void injectPrefs(FragOnbPage instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
