/*
 * Declares one method that takes a FragSetup4 instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetup4_GeneratedInjector {
  void injectFragSetup4(FragSetup4 fragSetup4);
}
