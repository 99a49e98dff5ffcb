/*
 * Fills the prefs and json fields of an existing FragMainDeviceSelect. injectMembers takes a
 * Persistence and a JsonAdapters from the stored providers and assigns them, prefs first, through
 * the static inject methods. No value is cached, so repeated injection replaces both fields with
 * fresh provider results.
 */
package de.quarilio.hypro.ui.main;

import dagger.MembersInjector;

import de.quarilio.hypro.controller.Persistence;
import de.quarilio.hypro.util.JsonAdapters;

import javax.inject.Provider;

public final class FragMainDeviceSelect_MembersInjector implements MembersInjector<FragMainDeviceSelect> {
  private final Provider<Persistence> prefsProvider;

  private final Provider<JsonAdapters> jsonProvider;

  public FragMainDeviceSelect_MembersInjector(Provider<Persistence> prefsProvider,
      Provider<JsonAdapters> jsonProvider) {
    this.prefsProvider = prefsProvider;
    this.jsonProvider = jsonProvider;
  }

  public static MembersInjector<FragMainDeviceSelect> create(Provider<Persistence> prefsProvider,
      Provider<JsonAdapters> jsonProvider) {
    return new FragMainDeviceSelect_MembersInjector(prefsProvider, jsonProvider);
  }

  @Override
  public void injectMembers(FragMainDeviceSelect instance) {
    injectPrefs(instance, prefsProvider.get());
    injectJson(instance, jsonProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package; it can also be called
   * alone.
   */
  public static void injectPrefs(FragMainDeviceSelect instance, Persistence prefs) {
    instance.prefs = prefs;
  }

  public static void injectJson(FragMainDeviceSelect instance, JsonAdapters json) {
    instance.json = json;
  }
}
