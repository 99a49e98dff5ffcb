/*
 * Adds EventSourceViewModel_AssistedFactory to a Dagger map of view model factories, keyed by the
 * full EventSourceViewModel class name, so a lookup by that name finds it.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface EventSourceViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("de.quarilio.hypro.viewmodel.EventSourceViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      EventSourceViewModel_AssistedFactory factory);
}
