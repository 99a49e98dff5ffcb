/*
 * Supplies EventSourceViewModel_AssistedFactory instances. The stored JsonAdapters provider flows
 * through get to newInstance, and the static create and newInstance methods build this factory or
 * the assisted factory directly.
 */
package de.quarilio.hypro.viewmodel;

import dagger.internal.Factory;

import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Provider;

public final class EventSourceViewModel_AssistedFactory_Factory implements Factory<EventSourceViewModel_AssistedFactory> {
  private final Provider<JsonAdapters> jsonProvider;

  public EventSourceViewModel_AssistedFactory_Factory(Provider<JsonAdapters> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public EventSourceViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory that shares the same provider.
    return newInstance(jsonProvider);
  }

  public static EventSourceViewModel_AssistedFactory_Factory create(
      Provider<JsonAdapters> jsonProvider) {
    return new EventSourceViewModel_AssistedFactory_Factory(jsonProvider);
  }

  public static EventSourceViewModel_AssistedFactory newInstance(Provider<JsonAdapters> json) {
    return new EventSourceViewModel_AssistedFactory(json);
  }
}
