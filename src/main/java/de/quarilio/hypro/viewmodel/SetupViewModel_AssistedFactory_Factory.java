/*
 * Supplies SetupViewModel_AssistedFactory instances to Dagger. The constructor stores the
 * LocalDeviceApi and LocationProvider providers, and get passes them to newInstance. The static
 * create and newInstance methods build this factory or the assisted factory without first holding
 * an instance.
 */
package de.quarilio.hypro.viewmodel;

import dagger.internal.Factory;

import de.quarilio.hypro.controller.LocationProvider;
import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Provider;

public final class SetupViewModel_AssistedFactory_Factory implements Factory<SetupViewModel_AssistedFactory> {
  private final Provider<LocalDeviceApi> deviceApiProvider;

  /**
   * Holds a Provider of LocationProvider rather than a LocationProvider itself.
   */
  private final Provider<LocationProvider> locationProvider;

  public SetupViewModel_AssistedFactory_Factory(Provider<LocalDeviceApi> deviceApiProvider,
      Provider<LocationProvider> locationProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public SetupViewModel_AssistedFactory get() {
    // Passes the providers unresolved, in the same order as the assisted factory's constructor, so
    // no dependency is created until a view model is built.
    return newInstance(deviceApiProvider, locationProvider);
  }

  public static SetupViewModel_AssistedFactory_Factory create(
      Provider<LocalDeviceApi> deviceApiProvider, Provider<LocationProvider> locationProvider) {
    return new SetupViewModel_AssistedFactory_Factory(deviceApiProvider, locationProvider);
  }

  public static SetupViewModel_AssistedFactory newInstance(Provider<LocalDeviceApi> deviceApi,
      Provider<LocationProvider> locationProvider) {
    return new SetupViewModel_AssistedFactory(deviceApi, locationProvider);
  }
}
