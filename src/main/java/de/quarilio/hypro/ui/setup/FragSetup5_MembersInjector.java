/*
 * Fills three fields of a FragSetup5 (deviceApi, discovery and prefs) from three held providers,
 * acting as its Dagger MembersInjector. injectMembers asks each provider once and passes the
 * result to the matching static setter. The setters are also public, so a caller can set any one
 * field on its own.
 */
package de.quarilio.hypro.ui.setup;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;
import de.quarilio.hypro.discovery.DiscoveryHandler;
import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Provider;

public final class FragSetup5_MembersInjector implements MembersInjector<FragSetup5> {
  /**
   * Each provider is stored as given and queried only when injectMembers runs, not at
   * construction.
   */
  private final Provider<LocalDeviceApi> deviceApiProvider;

  private final Provider<DiscoveryHandler> discoveryProvider;

  private final Provider<Persistence> prefsProvider;

  public FragSetup5_MembersInjector(Provider<LocalDeviceApi> deviceApiProvider,
      Provider<DiscoveryHandler> discoveryProvider, Provider<Persistence> prefsProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.discoveryProvider = discoveryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FragSetup5> create(Provider<LocalDeviceApi> deviceApiProvider,
      Provider<DiscoveryHandler> discoveryProvider, Provider<Persistence> prefsProvider) {
    return new FragSetup5_MembersInjector(deviceApiProvider, discoveryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FragSetup5 instance) {
    // Each field is set in its own step, so a provider that throws leaves the fields after it
    // unset while earlier ones are already assigned.
    injectDeviceApi(instance, deviceApiProvider.get());
    injectDiscovery(instance, discoveryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectDeviceApi(FragSetup5 instance, LocalDeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }

  /**
   * Like the other setters, this writes the field directly and does no null check on the value.
   */
  public static void injectDiscovery(FragSetup5 instance, DiscoveryHandler discovery) {
    instance.discovery = discovery;
  }

  public static void injectPrefs(FragSetup5 instance, Persistence prefs) {
    instance.prefs = prefs;
  }
}
