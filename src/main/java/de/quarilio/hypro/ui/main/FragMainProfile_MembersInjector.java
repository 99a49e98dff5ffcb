/*
 * Fills the single prefs field of an existing FragMainProfile with a Persistence taken from the
 * stored provider. Each injectMembers call queries the provider again, and the static injectPrefs
 * writes the field directly.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class FragMainProfile_MembersInjector implements MembersInjector<FragMainProfile> {
  private final Provider<Persistence> prefsProvider;

  public FragMainProfile_MembersInjector(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragMainProfile> create(Provider<Persistence> prefsProvider) {
    return new FragMainProfile_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FragMainProfile instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(FragMainProfile instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
