/*
 * Declares one method that takes a FragSetup5 instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetup5_GeneratedInjector {
  void injectFragSetup5(FragSetup5 fragSetup5);
}
