/*
 * Contract for a component method that fills a FragMainPasswordHelp's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainPasswordHelp_GeneratedInjector {
  public abstract void injectFragMainPasswordHelp(FragMainPasswordHelp fragMainPasswordHelp);
}
