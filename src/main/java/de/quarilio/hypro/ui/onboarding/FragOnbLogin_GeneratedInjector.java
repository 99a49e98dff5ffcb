/*
 * Declares one method that takes a FragOnbLogin instance for injection.
 */
package de.quarilio.hypro.ui.onboarding;

public interface FragOnbLogin_GeneratedInjector {
  void injectFragOnbLogin(FragOnbLogin fragOnbLogin);
}
