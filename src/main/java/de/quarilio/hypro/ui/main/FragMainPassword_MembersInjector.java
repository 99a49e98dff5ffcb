/*
 * Fills the single prefs field of an existing FragMainPassword with a Persistence taken from the
 * stored provider. The provider is queried on each injectMembers call, and the field is written
 * directly by the static injectPrefs.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class FragMainPassword_MembersInjector implements MembersInjector<FragMainPassword> {
  private final Provider<Persistence> prefsProvider;

  public FragMainPassword_MembersInjector(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragMainPassword> create(Provider<Persistence> prefsProvider) {
    return new FragMainPassword_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FragMainPassword instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(FragMainPassword instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
