/*
 * Contract for a component method that fills a FragMainAccount's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainAccount_GeneratedInjector {
  public abstract void injectFragMainAccount(FragMainAccount fragMainAccount);
}
