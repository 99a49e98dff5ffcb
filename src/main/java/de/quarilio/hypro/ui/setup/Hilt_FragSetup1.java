/*
 * Gives FragSetup1 its injected fields and its view models from the app component, on top of
 * FragSetupPage.
 */
package de.quarilio.hypro.ui.setup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import de.quarilio.hypro.App_HiltComponents;

/**
 * Base of FragSetup1 in place of the one Hilt generates: injects it once when attached and serves
 * its view models from the component's assisted-factory map.
 */
public abstract class Hilt_FragSetup1 extends FragSetupPage {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Injects only on the first attach, after super.onAttach has run.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(context).injectFragSetup1((FragSetup1) this);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Must be used while attached, as requireContext throws otherwise.
    return App_HiltComponents.viewModelFactory(requireContext(), this, getArguments());
  }
}
