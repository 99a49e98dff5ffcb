/*
 * Contract for a component method that fills a FragMainDeviceSelect's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface FragMainDeviceSelect_GeneratedInjector {
  public abstract void injectFragMainDeviceSelect(FragMainDeviceSelect fragMainDeviceSelect);
}
