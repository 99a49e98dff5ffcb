/*
 * Gives AcMain its injected fields and its view models from the app component.
 */
package de.quarilio.hypro.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kroegerama.kaiteki.baseui.ViewBindingActivity;

import de.quarilio.hypro.App_HiltComponents;
import de.quarilio.hypro.databinding.AcMainBinding;

import kotlin.jvm.functions.Function1;

/**
 * Base of AcMain in place of the one Hilt generates: injects it once before super.onCreate and
 * serves its view models from the component's assisted-factory map.
 */
public abstract class Hilt_AcMain extends ViewBindingActivity<AcMainBinding> {
  private boolean injected = false;

  protected Hilt_AcMain(Function1<? super LayoutInflater, AcMainBinding> inflate) {
    super(inflate);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so fields are set before restored fragments attach and may read
    // them. The flag keeps it to one injection.
    if (!injected) {
      injected = true;
      App_HiltComponents.of(this).injectAcMain((AcMain) this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Intent extras seed the view models' SavedStateHandle; without an intent there are none.
    return App_HiltComponents.viewModelFactory(this, this, getIntent() == null ? null : getIntent().getExtras());
  }
}
