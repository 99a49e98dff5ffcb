/*
 * Fills five fields of an existing FragMainDevice: json, prefs, discovery, oneSignal and
 * deviceApi, each from a matching provider. injectMembers queries each provider once per call, in
 * that order, and passes each value to a static setter that writes the field directly. create()
 * builds the injector from the same five providers in the same parameter order, and the
 * constructor stores them unchanged. Nothing is cached, so repeated injection overwrites the
 * fields with whatever the providers return next.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.OneSignalHandler;
import de.quarilio.hypro.controller.Persistence;
import de.quarilio.hypro.discovery.DiscoveryHandler;
import de.quarilio.hypro.network.LocalDeviceApi;
import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Provider;

public final class FragMainDevice_MembersInjector implements MembersInjector<FragMainDevice> {
  private final Provider<JsonAdapters> jsonProvider;

  private final Provider<Persistence> prefsProvider;

  private final Provider<DiscoveryHandler> discoveryProvider;

  private final Provider<OneSignalHandler> oneSignalProvider;

  private final Provider<LocalDeviceApi> deviceApiProvider;

  /**
   * The providers are only stored here; none is read until injectMembers runs, so creating the
   * injector builds no dependency.
   */
  public FragMainDevice_MembersInjector(Provider<JsonAdapters> jsonProvider,
      Provider<Persistence> prefsProvider, Provider<DiscoveryHandler> discoveryProvider,
      Provider<OneSignalHandler> oneSignalProvider,
      Provider<LocalDeviceApi> deviceApiProvider) {
    this.jsonProvider = jsonProvider;
    this.prefsProvider = prefsProvider;
    this.discoveryProvider = discoveryProvider;
    this.oneSignalProvider = oneSignalProvider;
    this.deviceApiProvider = deviceApiProvider;
  }

  public static MembersInjector<FragMainDevice> create(Provider<JsonAdapters> jsonProvider,
      Provider<Persistence> prefsProvider, Provider<DiscoveryHandler> discoveryProvider,
      Provider<OneSignalHandler> oneSignalProvider,
      Provider<LocalDeviceApi> deviceApiProvider) {
    return new FragMainDevice_MembersInjector(jsonProvider, prefsProvider, discoveryProvider, oneSignalProvider, deviceApiProvider);
  }

  @Override
  public void injectMembers(FragMainDevice instance) {
    // The fields are filled one by one in a fixed order, so a provider that throws leaves the
    // later fields unset while the earlier ones keep their new values.
    injectJson(instance, jsonProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDiscovery(instance, discoveryProvider.get());
    injectOneSignal(instance, oneSignalProvider.get());
    injectDeviceApi(instance, deviceApiProvider.get());
  }

  /**
   * Each static setter can be used alone to place one dependency without touching the other four
   * fields.
   */
  public static void injectJson(FragMainDevice instance, JsonAdapters json) {
    instance.json = json;
  }

  public static void injectPrefs(FragMainDevice instance, Persistence prefs) {
    instance.prefs = prefs;
  }

  public static void injectDiscovery(FragMainDevice instance, DiscoveryHandler discovery) {
    instance.discovery = discovery;
  }

  public static void injectOneSignal(FragMainDevice instance, OneSignalHandler oneSignal) {
    instance.oneSignal = oneSignal;
  }

  public static void injectDeviceApi(FragMainDevice instance, LocalDeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }
}
