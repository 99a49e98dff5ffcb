/*
 * Contract for a component method that fills a FragMainProfile's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainProfile_GeneratedInjector {
  public abstract void injectFragMainProfile(FragMainProfile fragMainProfile);
}
