/*
 * Declares one method that takes a FragOnbPage instance for injection.
 */
package de.quarilio.hypro.ui.onboarding;

public interface FragOnbPage_GeneratedInjector {
  void injectFragOnbPage(FragOnbPage fragOnbPage);
}
