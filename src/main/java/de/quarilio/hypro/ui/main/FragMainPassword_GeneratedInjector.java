/*
 * Contract for a component method that fills a FragMainPassword's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainPassword_GeneratedInjector {
  public abstract void injectFragMainPassword(FragMainPassword fragMainPassword);
}
