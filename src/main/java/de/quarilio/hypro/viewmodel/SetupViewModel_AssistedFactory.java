/*
 * Builds a SetupViewModel for a given SavedStateHandle, giving it a LocalDeviceApi and a
 * LocationProvider drawn from the injected providers.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import de.quarilio.hypro.controller.LocationProvider;
import de.quarilio.hypro.network.LocalDeviceApi;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SetupViewModel_AssistedFactory implements ViewModelAssistedFactory<SetupViewModel> {
  private final Provider<LocalDeviceApi> deviceApi;

  private final Provider<LocationProvider> locationProvider;

  @Inject
  SetupViewModel_AssistedFactory(Provider<LocalDeviceApi> deviceApi,
      Provider<LocationProvider> locationProvider) {
    this.deviceApi = deviceApi;
    this.locationProvider = locationProvider;
  }

  @Override
  public SetupViewModel create(SavedStateHandle handle) {
    // Both dependencies are fetched on each call and passed after the handle, in the order the
    // SetupViewModel constructor takes them, so every view model gets what the providers return at
    // that moment.
    return new SetupViewModel(handle, deviceApi.get(), locationProvider.get());
  }
}
