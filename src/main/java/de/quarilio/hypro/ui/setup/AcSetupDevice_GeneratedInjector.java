/*
 * Declares one method that takes an AcSetupDevice instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface AcSetupDevice_GeneratedInjector {
  void injectAcSetupDevice(AcSetupDevice acSetupDevice);
}
