/*
 * Contract for a component method that fills a FragMainOverview's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainOverview_GeneratedInjector {
  public abstract void injectFragMainOverview(FragMainOverview fragMainOverview);
}
