/*
 * Contract for a component method that fills a FragMainNotifications's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainNotifications_GeneratedInjector {
  public abstract void injectFragMainNotifications(FragMainNotifications fragMainNotifications);
}
