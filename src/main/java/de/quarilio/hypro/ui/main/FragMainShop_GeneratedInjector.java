/*
 * Contract for a component method that fills a FragMainShop's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainShop_GeneratedInjector {
  public abstract void injectFragMainShop(FragMainShop fragMainShop);
}
