/*
 * Adds GraphViewModel_AssistedFactory to a Dagger map of view model factories, keyed by the full
 * GraphViewModel class name, so that name resolves to it.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GraphViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("de.quarilio.hypro.viewmodel.GraphViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(GraphViewModel_AssistedFactory factory);
}
