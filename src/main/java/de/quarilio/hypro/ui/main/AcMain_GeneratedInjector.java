/*
 * Contract for a component method that fills an AcMain's injected fields.
 */
package de.quarilio.hypro.ui.main;

public interface AcMain_GeneratedInjector {
  public abstract void injectAcMain(AcMain acMain);
}
