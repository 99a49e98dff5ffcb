/*
 * Supplies MainViewModel_AssistedFactory instances. The stored Persistence provider passes through
 * get to newInstance, and the static create and newInstance methods build this factory or the
 * assisted factory directly.
 */
package de.quarilio.hypro.viewmodel;

import dagger.internal.Factory;

import de.quarilio.hypro.controller.Persistence;

import javax.inject.Provider;

public final class MainViewModel_AssistedFactory_Factory implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<Persistence> prefsProvider;

  public MainViewModel_AssistedFactory_Factory(Provider<Persistence> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // Each call yields a new assisted factory sharing one provider.
    return newInstance(prefsProvider);
  }

  public static MainViewModel_AssistedFactory_Factory create(Provider<Persistence> prefsProvider) {
    return new MainViewModel_AssistedFactory_Factory(prefsProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(Provider<Persistence> prefs) {
    return new MainViewModel_AssistedFactory(prefs);
  }
}
