/*
 * Adds SetupViewModel_AssistedFactory to a Dagger map of view model factories, keyed by the full
 * SetupViewModel class name, so that name resolves to it.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SetupViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("de.quarilio.hypro.viewmodel.SetupViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(SetupViewModel_AssistedFactory factory);
}
