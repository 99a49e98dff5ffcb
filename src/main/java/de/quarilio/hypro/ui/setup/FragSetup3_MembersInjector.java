/*
 * Sets the deviceApi field of a FragSetup3 to a LocalDeviceApi taken from the held provider,
 * acting as its Dagger MembersInjector.
 */
package de.quarilio.hypro.ui.setup;

import dagger.MembersInjector;

import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Provider;

public final class FragSetup3_MembersInjector implements MembersInjector<FragSetup3> {
  private final Provider<LocalDeviceApi> deviceApiProvider;

  public FragSetup3_MembersInjector(Provider<LocalDeviceApi> deviceApiProvider) {
    this.deviceApiProvider = deviceApiProvider;
  }

  public static MembersInjector<FragSetup3> create(Provider<LocalDeviceApi> deviceApiProvider) {
    return new FragSetup3_MembersInjector(deviceApiProvider);
  }

  @Override
  public void injectMembers(FragSetup3 instance) {
    // The provider is asked on each call, so whether fragments share one LocalDeviceApi depends on
    // how that provider is scoped.
    injectDeviceApi(instance, deviceApiProvider.get());
  }

  /**
   * Static so a caller holding a LocalDeviceApi can set the field directly without going through
   * the provider.
   */
  public static void injectDeviceApi(FragSetup3 instance, LocalDeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }
}
