/*
 * Gives FragOnbLogin its injected fields and its view models from the app component, leaving the
 * binding type B to the subclass.
 */
package de.quarilio.hypro.ui.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.kroegerama.kaiteki.baseui.ViewBindingFragment;

import de.quarilio.hypro.App_HiltComponents;

import kotlin.jvm.functions.Function3;

/**
 * Base of FragOnbLogin in place of the one Hilt generates: injects it once when attached and serves
 * its view models from the component's assisted-factory map.
 */
public abstract class Hilt_FragOnbLogin<B extends ViewBinding> extends ViewBindingFragment<B> {
  private boolean injected = false;

  protected Hilt_FragOnbLogin(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, B> inflate) {
    super(inflate);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Runs after super.onAttach. The flag keeps injection to the first attach, since one instance
    // can be attached again.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(context).injectFragOnbLogin((FragOnbLogin) this);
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
