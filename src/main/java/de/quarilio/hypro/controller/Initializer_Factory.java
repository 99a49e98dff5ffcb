/*
 * Builds Initializer objects for Dagger. The constructor stores one Provider per dependency, and
 * get() pulls a value from each one and hands the five results to newInstance, which calls the
 * Initializer constructor. create is a static alternative to the constructor. newInstance lets a
 * caller that already holds the dependencies skip the providers. The argument order is context,
 * image client, persistence, network decorator, OneSignalHandler, and it must match in all three
 * places.
 */
package de.quarilio.hypro.controller;

import android.content.Context;

import dagger.internal.Factory;

import de.quarilio.hypro.network.NetworkDecorator;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Initializer_Factory
    implements Factory<Initializer> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the OkHttpClient that Initializer receives as its imageOkHttp argument.
   */
  private final Provider<OkHttpClient> imageOkHttpProvider;

  private final Provider<Persistence> prefsProvider;

  private final Provider<NetworkDecorator> networkDecoratorProvider;

  private final Provider<OneSignalHandler> oneSignalHandlerProvider;

  public Initializer_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> imageOkHttpProvider, Provider<Persistence> prefsProvider,
      Provider<NetworkDecorator> networkDecoratorProvider,
      Provider<OneSignalHandler> oneSignalHandlerProvider) {
    this.contextProvider = contextProvider;
    this.imageOkHttpProvider = imageOkHttpProvider;
    this.prefsProvider = prefsProvider;
    this.networkDecoratorProvider = networkDecoratorProvider;
    this.oneSignalHandlerProvider = oneSignalHandlerProvider;
  }

  @Override
  public Initializer get() {
    // Every provider is queried on each call and nothing is cached here, so whether the
    // dependencies are shared or new depends on how those providers are scoped.
    return newInstance(contextProvider.get(), imageOkHttpProvider.get(), prefsProvider.get(), networkDecoratorProvider.get(), oneSignalHandlerProvider.get());
  }

  public static Initializer_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> imageOkHttpProvider, Provider<Persistence> prefsProvider,
      Provider<NetworkDecorator> networkDecoratorProvider,
      Provider<OneSignalHandler> oneSignalHandlerProvider) {
    return new Initializer_Factory(contextProvider, imageOkHttpProvider, prefsProvider, networkDecoratorProvider, oneSignalHandlerProvider);
  }

  public static Initializer newInstance(Context context, OkHttpClient imageOkHttp,
      Persistence prefs, NetworkDecorator networkDecorator, OneSignalHandler oneSignalHandler) {
    return new Initializer(context, imageOkHttp, prefs, networkDecorator, oneSignalHandler);
  }
}
