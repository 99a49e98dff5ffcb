/*
 * Declares one method that takes an AcOnboarding instance for injection.
 */
package de.quarilio.hypro.ui.onboarding;

public interface AcOnboarding_GeneratedInjector {
  void injectAcOnboarding(AcOnboarding acOnboarding);
}
