/*
 * Supplies DevicesViewModel_AssistedFactory instances to Dagger. The constructor stores the two
 * providers, and get passes them to newInstance. The static create and newInstance methods let
 * callers build either this factory or the assisted factory without first holding an instance.
 */
package de.quarilio.hypro.viewmodel;

import dagger.internal.Factory;

import de.quarilio.hypro.controller.OneSignalHandler;
import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class DevicesViewModel_AssistedFactory_Factory implements Factory<DevicesViewModel_AssistedFactory> {
  private final Provider<Persistence> prefsProvider;

  private final Provider<OneSignalHandler> oneSignalProvider;

  public DevicesViewModel_AssistedFactory_Factory(Provider<Persistence> prefsProvider,
      Provider<OneSignalHandler> oneSignalProvider) {
    this.prefsProvider = prefsProvider;
    this.oneSignalProvider = oneSignalProvider;
  }

  @Override
  public DevicesViewModel_AssistedFactory get() {
    // Passes the providers themselves rather than their values, so no Persistence or
    // OneSignalHandler is resolved until the assisted factory's create runs.
    return newInstance(prefsProvider, oneSignalProvider);
  }

  public static DevicesViewModel_AssistedFactory_Factory create(Provider<Persistence> prefsProvider,
      Provider<OneSignalHandler> oneSignalProvider) {
    return new DevicesViewModel_AssistedFactory_Factory(prefsProvider, oneSignalProvider);
  }

  public static DevicesViewModel_AssistedFactory newInstance(Provider<Persistence> prefs,
      Provider<OneSignalHandler> oneSignal) {
    return new DevicesViewModel_AssistedFactory(prefs, oneSignal);
  }
}
