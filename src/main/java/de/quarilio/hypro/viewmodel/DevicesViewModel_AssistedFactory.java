/*
 * Builds a DevicesViewModel for a given SavedStateHandle, pulling a Persistence and a
 * OneSignalHandler from the injected providers at creation time rather than holding fixed
 * instances.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import de.quarilio.hypro.controller.OneSignalHandler;
import de.quarilio.hypro.controller.Persistence;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DevicesViewModel_AssistedFactory implements ViewModelAssistedFactory<DevicesViewModel> {
  private final Provider<Persistence> prefs;

  private final Provider<OneSignalHandler> oneSignal;

  @Inject
  DevicesViewModel_AssistedFactory(Provider<Persistence> prefs,
      Provider<OneSignalHandler> oneSignal) {
    this.prefs = prefs;
    this.oneSignal = oneSignal;
  }

  @Override
  public DevicesViewModel create(SavedStateHandle handle) {
    // Each create call asks both providers again, so whether view models share these objects
    // depends on how the providers are scoped.
    return new DevicesViewModel(handle, prefs.get(), oneSignal.get());
  }
}
