/*
 * Builds an EventSourceViewModel for a given SavedStateHandle, handing it a JsonAdapters taken
 * from the injected provider.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EventSourceViewModel_AssistedFactory implements ViewModelAssistedFactory<EventSourceViewModel> {
  private final Provider<JsonAdapters> json;

  @Inject
  EventSourceViewModel_AssistedFactory(Provider<JsonAdapters> json) {
    this.json = json;
  }

  @Override
  public EventSourceViewModel create(SavedStateHandle handle) {
    // The provider is read on each call and not in the constructor, so JsonAdapters is resolved
    // only when a view model is made.
    return new EventSourceViewModel(handle, json.get());
  }
}
