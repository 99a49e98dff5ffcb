package de.quarilio.hypro.ui.setup;

/**
 * Dagger component hook that injects the fields of a FragSetupFinished instance.
 */
public interface FragSetupFinished_GeneratedInjector {
  void injectFragSetupFinished(FragSetupFinished fragSetupFinished);
}
