/*
 * Declares one method that takes a FragSetup3 instance for injection.
 */
package de.quarilio.hypro.ui.setup;

public interface FragSetup3_GeneratedInjector {
  void injectFragSetup3(FragSetup3 fragSetup3);
}
