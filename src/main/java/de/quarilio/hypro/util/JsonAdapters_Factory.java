/*
 * Dagger factory that builds a new JsonAdapters from the Moshi supplied by its provider each time
 * get is called.
 */
package de.quarilio.hypro.util;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonAdapters_Factory implements Factory<JsonAdapters> {
  private final Provider<Moshi> moshiProvider;

  public JsonAdapters_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapters get() {
    // No caching here, so each get returns a new JsonAdapters.
    return newInstance(moshiProvider.get());
  }

  public static JsonAdapters_Factory create(Provider<Moshi> moshiProvider) {
    return new JsonAdapters_Factory(moshiProvider);
  }

  /**
   * Static path for building a JsonAdapters from a Moshi already in hand, without the provider.
   */
  public static JsonAdapters newInstance(Moshi moshi) {
    return new JsonAdapters(moshi);
  }
}
