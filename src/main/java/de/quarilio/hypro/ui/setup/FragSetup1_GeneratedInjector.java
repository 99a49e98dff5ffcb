/*
 * Declares one method that takes a FragSetup1 instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetup1_GeneratedInjector {
  void injectFragSetup1(FragSetup1 fragSetup1);
}
