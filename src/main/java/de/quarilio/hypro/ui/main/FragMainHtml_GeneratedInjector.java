/*
 * Contract for a component method that fills a FragMainHtml's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainHtml_GeneratedInjector {
  public abstract void injectFragMainHtml(FragMainHtml fragMainHtml);
}
