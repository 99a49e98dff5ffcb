/*
 * Wraps the _test layout, whose root is a ConstraintLayout, in a binding that exposes only that
 * root through getRoot and binds no child views.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.quarilio.hypro.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout root; attaching, when asked for,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout._test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // A null argument stops here with NullPointerException, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ConstraintLayout is accepted since no IDs are checked; another root type throws
    // ClassCastException.
    return new TestBinding((ConstraintLayout) rootView);
  }
}
