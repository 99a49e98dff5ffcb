/*
 * Sets the prefs field of an AcSetupDevice to a Persistence taken from the held provider, acting
 * as its Dagger MembersInjector.
 */
package de.quarilio.hypro.ui.setup;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class AcSetupDevice_MembersInjector implements MembersInjector<AcSetupDevice> {
  private final Provider<Persistence> prefsProvider;

  public AcSetupDevice_MembersInjector(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AcSetupDevice> create(Provider<Persistence> prefsProvider) {
    return new AcSetupDevice_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AcSetupDevice instance) {
    // The provider is asked on each call, so whether activities share one Persistence depends on
    // how that provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so a caller holding a Persistence can set the field directly without going through the
   * provider.
   */
  public static void injectPrefs(AcSetupDevice instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
