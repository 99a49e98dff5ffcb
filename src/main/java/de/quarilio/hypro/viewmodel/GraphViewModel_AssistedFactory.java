/*
 * Builds a GraphViewModel for a given SavedStateHandle, with a Persistence drawn from the injected
 * provider.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GraphViewModel_AssistedFactory implements ViewModelAssistedFactory<GraphViewModel> {
  private final Provider<Persistence> prefs;

  @Inject
  GraphViewModel_AssistedFactory(Provider<Persistence> prefs) {
    this.prefs = prefs;
  }

  @Override
  public GraphViewModel create(SavedStateHandle handle) {
    // Calls get once per create, so each view model receives whatever the provider returns at that
    // moment.
    return new GraphViewModel(handle, prefs.get());
  }
}
