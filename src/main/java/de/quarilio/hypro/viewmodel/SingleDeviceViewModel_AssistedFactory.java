/*
 * Builds a SingleDeviceViewModel from its SavedStateHandle alone; with no other dependencies, the
 * injected constructor takes no arguments.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class SingleDeviceViewModel_AssistedFactory implements ViewModelAssistedFactory<SingleDeviceViewModel> {
  @Inject
  SingleDeviceViewModel_AssistedFactory() {
  }

  @Override
  public SingleDeviceViewModel create(SavedStateHandle handle) {
    return new SingleDeviceViewModel(handle);
  }
}
