/*
 * Supplies NetworkDecorator instances for Dagger. get() asks the stored provider for a
 * ChuckerInterceptor and hands it to newInstance, which calls the constructor; create() is a
 * static shortcut for building the factory.
 */
package de.quarilio.hypro.network;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkDecorator_Factory implements Factory<NetworkDecorator> {
  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkDecorator_Factory(Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public NetworkDecorator get() {
    // Nothing is cached, so each get() builds a new NetworkDecorator.
    return newInstance(chuckerInterceptorProvider.get());
  }

  public static NetworkDecorator_Factory create(
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkDecorator_Factory(chuckerInterceptorProvider);
  }

  public static NetworkDecorator newInstance(ChuckerInterceptor chuckerInterceptor) {
    return new NetworkDecorator(chuckerInterceptor);
  }
}
