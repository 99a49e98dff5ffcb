/*
 * Supplies SingleDeviceViewModel_AssistedFactory instances. Because this factory holds no state,
 * create returns one shared instance kept in a nested holder class, while get still builds a new
 * assisted factory on every call.
 */
package de.quarilio.hypro.viewmodel;

import dagger.internal.Factory;

public final class SingleDeviceViewModel_AssistedFactory_Factory implements Factory<SingleDeviceViewModel_AssistedFactory> {
  @Override
  public SingleDeviceViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static SingleDeviceViewModel_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleDeviceViewModel_AssistedFactory newInstance() {
    return new SingleDeviceViewModel_AssistedFactory();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so class loading builds the
   * shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SingleDeviceViewModel_AssistedFactory_Factory INSTANCE = new SingleDeviceViewModel_AssistedFactory_Factory();
  }
}
