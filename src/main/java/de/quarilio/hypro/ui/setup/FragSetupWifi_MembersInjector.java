/*
 * Sets the deviceApi field of a FragSetupWifi to a LocalDeviceApi taken from the held provider,
 * acting as its Dagger MembersInjector.
 */
package de.quarilio.hypro.ui.setup;

import dagger.MembersInjector;

import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Provider;

public final class FragSetupWifi_MembersInjector implements MembersInjector<FragSetupWifi> {
  private final Provider<LocalDeviceApi> deviceApiProvider;

  public FragSetupWifi_MembersInjector(Provider<LocalDeviceApi> deviceApiProvider) {
    this.deviceApiProvider = deviceApiProvider;
  }

  public static MembersInjector<FragSetupWifi> create(Provider<LocalDeviceApi> deviceApiProvider) {
    return new FragSetupWifi_MembersInjector(deviceApiProvider);
  }

  @Override
  public void injectMembers(FragSetupWifi instance) {
    // The provider is asked on each call, so whether fragments share one LocalDeviceApi depends on
    // how that provider is scoped.
    injectDeviceApi(instance, deviceApiProvider.get());
  }

  /**
   * Static so a caller holding a LocalDeviceApi can set the field directly without going through
   * the provider.
   */
  public static void injectDeviceApi(FragSetupWifi instance, LocalDeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }
}
