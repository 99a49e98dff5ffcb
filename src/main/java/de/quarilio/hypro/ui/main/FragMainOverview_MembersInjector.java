/*
 * Fills the prefs and discovery fields of an existing FragMainOverview. injectMembers reads a
 * Persistence and a DiscoveryHandler from the stored providers and assigns them, prefs first,
 * through the static inject methods. Each call queries both providers again and overwrites the
 * fields.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;
import de.quarilio.hypro.discovery.DiscoveryHandler;

import javax.inject.Provider;

public final class FragMainOverview_MembersInjector implements MembersInjector<FragMainOverview> {
  private final Provider<Persistence> prefsProvider;

  private final Provider<DiscoveryHandler> discoveryProvider;

  public FragMainOverview_MembersInjector(Provider<Persistence> prefsProvider,
      Provider<DiscoveryHandler> discoveryProvider) {
    this.prefsProvider = prefsProvider;
    this.discoveryProvider = discoveryProvider;
  }

  public static MembersInjector<FragMainOverview> create(Provider<Persistence> prefsProvider,
      Provider<DiscoveryHandler> discoveryProvider) {
    return new FragMainOverview_MembersInjector(prefsProvider, discoveryProvider);
  }

  @Override
  public void injectMembers(FragMainOverview instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDiscovery(instance, discoveryProvider.get());
  }

  /**
   * Writes the field directly, so it needs package visibility in FragMainOverview; it can be
   * called without a provider, for example to set the field by hand.
   */
  public static void injectPrefs(FragMainOverview instance, Persistence prefs) {
    instance.prefs = prefs;
  }

  public static void injectDiscovery(FragMainOverview instance, DiscoveryHandler discovery) {
    instance.discovery = discovery;
  }
}
