/*
 * Gives typed access to the three views of the frag_main_password_help layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up each view by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.quarilio.hypro.R;

public final class FragMainPasswordHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText edEmail;

  @NonNull
  public final TextInputLayout inputEmail;

  private FragMainPasswordHelpBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText edEmail,
      @NonNull TextInputLayout inputEmail) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edEmail = edEmail;
    this.inputEmail = inputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainPasswordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step even when requested, so the returned binding always wraps
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.frag_main_password_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainPasswordHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID, and control jumps past the return to the throw below.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edEmail;
      TextInputEditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragMainPasswordHelpBinding((LinearLayout) rootView, btnSave, edEmail, inputEmail);
    }
    // id still holds the failed lookup, so the message names that view's resource rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
