/*
 * Supplies OneSignalHandler instances for Dagger. get() reads a Context and a Persistence from the
 * stored providers and passes them to newInstance, which calls the OneSignalHandler constructor;
 * create wraps the constructor for static use.
 */
package de.quarilio.hypro.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneSignalHandler_Factory implements Factory<OneSignalHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Persistence> persistenceProvider;

  public OneSignalHandler_Factory(Provider<Context> contextProvider,
      Provider<Persistence> persistenceProvider) {
    this.contextProvider = contextProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public OneSignalHandler get() {
    // Nothing is cached, so each call builds a new handler from whatever the two providers return.
    return newInstance(contextProvider.get(), persistenceProvider.get());
  }

  public static OneSignalHandler_Factory create(Provider<Context> contextProvider,
      Provider<Persistence> persistenceProvider) {
    return new OneSignalHandler_Factory(contextProvider, persistenceProvider);
  }

  public static OneSignalHandler newInstance(Context context, Persistence persistence) {
    return new OneSignalHandler(context, persistence);
  }
}
