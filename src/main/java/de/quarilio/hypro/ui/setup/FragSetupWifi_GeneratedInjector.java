/*
 * Declares one method that takes a FragSetupWifi instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetupWifi_GeneratedInjector {
  void injectFragSetupWifi(FragSetupWifi fragSetupWifi);
}
