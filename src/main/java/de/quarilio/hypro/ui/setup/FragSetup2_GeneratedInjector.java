/*
 * Declares one method that takes a FragSetup2 instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetup2_GeneratedInjector {
  void injectFragSetup2(FragSetup2 fragSetup2);
}
