/*
 * Supplies Persistence instances for Dagger. get() takes a Context and a JsonAdapters from the
 * stored providers and passes them to newInstance, which calls the Persistence constructor; create
 * is the static form of the constructor.
 */
package de.quarilio.hypro.controller;

import android.content.Context;

import dagger.internal.Factory;

import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Provider;

public final class Persistence_Factory implements Factory<Persistence> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonAdapters> jsonProvider;

  public Persistence_Factory(Provider<Context> contextProvider,
      Provider<JsonAdapters> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Persistence get() {
    // The Context and the JsonAdapters are fetched in that order on every call, and a new
    // Persistence is built each time.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static Persistence_Factory create(Provider<Context> contextProvider,
      Provider<JsonAdapters> jsonProvider) {
    return new Persistence_Factory(contextProvider, jsonProvider);
  }

  public static Persistence newInstance(Context context, JsonAdapters json) {
    return new Persistence(context, json);
  }
}
