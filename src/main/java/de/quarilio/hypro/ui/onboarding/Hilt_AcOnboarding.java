/*
 * Gives AcOnboarding its injected fields and its view models from the app component.
 */
package de.quarilio.hypro.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kroegerama.kaiteki.baseui.ViewBindingActivity;

import de.quarilio.hypro.App_HiltComponents;
import de.quarilio.hypro.databinding.AcOnboardingBinding;

import kotlin.jvm.functions.Function1;

/**
 * Base of AcOnboarding in place of the one Hilt generates: injects it once before super.onCreate and
 * serves its view models from the component's assisted-factory map.
 */
public abstract class Hilt_AcOnboarding extends ViewBindingActivity<AcOnboardingBinding> {
  private boolean injected = false;

  protected Hilt_AcOnboarding(Function1<? super LayoutInflater, AcOnboardingBinding> inflate) {
    super(inflate);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so fields are set before restored fragments attach and may read
    // them. The flag keeps it to one injection per instance.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(this).injectAcOnboarding((AcOnboarding) this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Intent extras seed the view models' SavedStateHandle; with no intent there are none.
    return App_HiltComponents.viewModelFactory(this, this, getIntent() == null ? null : getIntent().getExtras());
  }
}
