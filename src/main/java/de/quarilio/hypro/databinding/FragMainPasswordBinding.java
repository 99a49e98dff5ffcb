/*
 * Gives typed access to the views of the frag_main_password layout, whose root is a
 * NestedScrollView: two buttons and three text fields, each paired with the TextInputLayout that
 * holds it. inflate builds the tree and passes it to bind. bind finds each view by ID in turn and
 * either builds the instance or throws on the first missing one.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.quarilio.hypro.R;

/**
 * Built only through bind. The six input-related fields are matched in pairs only by name, and
 * each one is found by its own ID.
 */
public final class FragMainPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText edCurrentPassword;

  @NonNull
  public final TextInputEditText edNewPassword;

  @NonNull
  public final TextInputEditText edNewPasswordConfirm;

  @NonNull
  public final TextInputLayout inputCurrentPassword;

  @NonNull
  public final TextInputLayout inputNewPassword;

  @NonNull
  public final TextInputLayout inputNewPasswordConfirm;

  private FragMainPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnForgotPassword, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText edCurrentPassword, @NonNull TextInputEditText edNewPassword,
      @NonNull TextInputEditText edNewPasswordConfirm,
      @NonNull TextInputLayout inputCurrentPassword, @NonNull TextInputLayout inputNewPassword,
      @NonNull TextInputLayout inputNewPasswordConfirm) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSave = btnSave;
    this.edCurrentPassword = edCurrentPassword;
    this.edNewPassword = edNewPassword;
    this.edNewPasswordConfirm = edNewPasswordConfirm;
    this.inputCurrentPassword = inputCurrentPassword;
    this.inputNewPassword = inputNewPassword;
    this.inputNewPasswordConfirm = inputNewPasswordConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attaching is left to the
    // next step, so root is always the inflated layout root.
    View root = inflater.inflate(R.layout.frag_main_password, parent, false);
    // With the flag true a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainPasswordBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, for the error message if it fails.
    int id;
    // A missing view breaks out of this block, so views found before it are discarded and nothing
    // is constructed.
    missingId: {
      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edCurrentPassword;
      TextInputEditText edCurrentPassword = rootView.findViewById(id);
      if (edCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edNewPassword;
      TextInputEditText edNewPassword = rootView.findViewById(id);
      if (edNewPassword == null) {
        break missingId;
      }

      id = R.id.edNewPasswordConfirm;
      TextInputEditText edNewPasswordConfirm = rootView.findViewById(id);
      if (edNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.inputCurrentPassword;
      TextInputLayout inputCurrentPassword = rootView.findViewById(id);
      if (inputCurrentPassword == null) {
        break missingId;
      }

      id = R.id.inputNewPassword;
      TextInputLayout inputNewPassword = rootView.findViewById(id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.inputNewPasswordConfirm;
      TextInputLayout inputNewPasswordConfirm = rootView.findViewById(id);
      if (inputNewPasswordConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragMainPasswordBinding((NestedScrollView) rootView, btnForgotPassword, btnSave,
          edCurrentPassword, edNewPassword, edNewPasswordConfirm, inputCurrentPassword,
          inputNewPassword, inputNewPasswordConfirm);
    }
    // For example, if the confirm edit text is absent, id is still R.id.edNewPasswordConfirm and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
