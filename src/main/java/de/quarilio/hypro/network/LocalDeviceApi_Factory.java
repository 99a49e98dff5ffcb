/*
 * Builds LocalDeviceApi instances for Dagger from three providers. get() pulls a Context, an
 * OkHttpClient and a JsonAdapters from them and passes them to newInstance, which calls the
 * constructor directly. create() wraps the providers in a new factory, and newInstance can be
 * called alone when the dependencies are already at hand.
 */
package de.quarilio.hypro.network;

import android.content.Context;

import dagger.internal.Factory;

import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LocalDeviceApi_Factory implements Factory<LocalDeviceApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonAdapters> jsonProvider;

  public LocalDeviceApi_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonAdapters> jsonProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public LocalDeviceApi get() {
    // The providers are queried on every call, in the constructor's argument order, and nothing is
    // cached here, so each call builds a new LocalDeviceApi.
    return newInstance(contextProvider.get(), clientProvider.get(), jsonProvider.get());
  }

  public static LocalDeviceApi_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonAdapters> jsonProvider) {
    return new LocalDeviceApi_Factory(contextProvider, clientProvider, jsonProvider);
  }

  public static LocalDeviceApi newInstance(Context context, OkHttpClient client,
      JsonAdapters json) {
    return new LocalDeviceApi(context, client, json);
  }
}
