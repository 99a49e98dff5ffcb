/*
 * Adds DevicesViewModel_AssistedFactory to a Dagger map of view model factories, keyed by the full
 * DevicesViewModel class name, so a lookup by that name reaches this factory.
 */
package de.quarilio.hypro.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DevicesViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("de.quarilio.hypro.viewmodel.DevicesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      DevicesViewModel_AssistedFactory factory);
}
