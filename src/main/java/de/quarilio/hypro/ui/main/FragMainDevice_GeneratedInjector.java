/*
 * Contract for a component method that fills a FragMainDevice's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainDevice_GeneratedInjector {
  public abstract void injectFragMainDevice(FragMainDevice fragMainDevice);
}
