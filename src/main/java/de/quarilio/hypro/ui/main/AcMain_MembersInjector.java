/*
 * Fills the prefs and deviceApi fields of an existing AcMain. injectMembers reads one Persistence
 * and one LocalDeviceApi from the stored providers and assigns them, prefs first, through the
 * static inject methods. Those methods write the fields directly, so the fields must be visible in
 * this package, and each call overwrites them.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;
import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Provider;

public final class AcMain_MembersInjector implements MembersInjector<AcMain> {
  private final Provider<Persistence> prefsProvider;

  private final Provider<LocalDeviceApi> deviceApiProvider;

  public AcMain_MembersInjector(Provider<Persistence> prefsProvider,
      Provider<LocalDeviceApi> deviceApiProvider) {
    this.prefsProvider = prefsProvider;
    this.deviceApiProvider = deviceApiProvider;
  }

  public static MembersInjector<AcMain> create(Provider<Persistence> prefsProvider,
      Provider<LocalDeviceApi> deviceApiProvider) {
    return new AcMain_MembersInjector(prefsProvider, deviceApiProvider);
  }

  @Override
  public void injectMembers(AcMain instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDeviceApi(instance, deviceApiProvider.get());
  }

  /**
   * Can be called alone to set the field without going through a provider.
   */
  public static void injectPrefs(AcMain instance, Persistence prefs) {
    instance.prefs = prefs;
  }

  public static void injectDeviceApi(AcMain instance, LocalDeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }
}
