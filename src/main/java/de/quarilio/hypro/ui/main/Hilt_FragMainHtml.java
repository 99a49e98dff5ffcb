/*
 * Gives FragMainHtml its injected fields and its view models from the app component, on top of
 * FragMainHtmlBase.
 */
package de.quarilio.hypro.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import de.quarilio.hypro.App_HiltComponents;

/**
 * Base of FragMainHtml in place of the one Hilt generates: injects it once when attached and serves
 * its view models from the component's assisted-factory map.
 */
public abstract class Hilt_FragMainHtml extends FragMainHtmlBase {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Injects only on the first attach, after super.onAttach has run.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(context).injectFragMainHtml((FragMainHtml) this);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Must be used while attached, as requireContext throws otherwise.
    return App_HiltComponents.viewModelFactory(requireContext(), this, getArguments());
  }
}
