/*
 * Gives FragOnbPage its injected fields and its view models from the app component; its binding
 * type is fixed to FragOnbPageBinding.
 */
package de.quarilio.hypro.ui.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.kroegerama.kaiteki.baseui.ViewBindingFragment;

import de.quarilio.hypro.App_HiltComponents;
import de.quarilio.hypro.databinding.FragOnbPageBinding;

import kotlin.jvm.functions.Function3;

/**
 * Base of FragOnbPage in place of the one Hilt generates: injects it once when attached and serves
 * its view models from the component's assisted-factory map.
 */
public abstract class Hilt_FragOnbPage extends ViewBindingFragment<FragOnbPageBinding> {
  private boolean injected = false;

  protected Hilt_FragOnbPage(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, FragOnbPageBinding> inflate) {
    super(inflate);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Runs after super.onAttach. The flag keeps injection to the first attach, because the same
    // instance can be attached more than once.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(context).injectFragOnbPage((FragOnbPage) this);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // requireContext throws unless attached, so view models must be requested after onAttach;
    // arguments seed their SavedStateHandle.
    return App_HiltComponents.viewModelFactory(requireContext(), this, getArguments());
  }
}
