/*
 * Binds the ac_onboarding layout to typed fields: a ConstraintLayout with a skip button, a dots
 * container and a fragment container. inflate creates the views and hands the root to bind. bind
 * finds the three children by id in order and throws NullPointerException naming the first id it
 * does not find.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.quarilio.hypro.R;

public final class AcOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final LinearLayout dots;

  @NonNull
  public final FragmentContainerView navHost;

  private AcOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSkip, @NonNull LinearLayout dots,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.dots = dots;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add the result to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to inflate so its layout params apply. Attaching happens
    // separately, so attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.ac_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSkip;
      MaterialButton btnSkip = (MaterialButton) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = (LinearLayout) rootView.findViewById(id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = (FragmentContainerView) rootView.findViewById(id);
      if (navHost == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new AcOnboardingBinding((ConstraintLayout) rootView, btnSkip, dots, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
