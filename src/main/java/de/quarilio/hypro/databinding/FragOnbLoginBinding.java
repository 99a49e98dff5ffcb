/*
 * Gives typed access to the views of the frag_onb_login layout, whose root is a NestedScrollView.
 * It holds three buttons, a LinearLayout container, three text fields each with its
 * TextInputLayout, and three text views. inflate builds the tree and passes it to bind. bind looks
 * up every view by ID in a fixed order, and the first miss ends in a NullPointerException naming
 * that resource. Only a complete set reaches the private constructor.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

/**
 * Instances come only from bind. The confirm-password field and the create-account header are
 * required views like all others, so they must exist in the layout even when not shown.
 */
public final class FragOnbLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * An inner LinearLayout found by ID, distinct from the NestedScrollView returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText edEmail;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final TextInputEditText edPasswordConfirm;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordConfirm;

  @NonNull
  public final MaterialTextView tvCreateAccountHeader;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Takes the root and all thirteen views in the same order that bind finds them.
   */
  private FragOnbLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnForgotPassword,
      @NonNull MaterialButton btnLogin, @NonNull LinearLayout container,
      @NonNull TextInputEditText edEmail, @NonNull TextInputEditText edPassword,
      @NonNull TextInputEditText edPasswordConfirm, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPasswordConfirm,
      @NonNull MaterialTextView tvCreateAccountHeader, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.container = container;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.edPasswordConfirm = edPasswordConfirm;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.tvCreateAccountHeader = tvCreateAccountHeader;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOnbLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOnbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout parameters. Attaching is done separately, so root
    // stays the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.frag_onb_login, parent, false);
    // Requesting attachment requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a missing view throws even though the tree is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragOnbLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup that ran last; after a break this is the missing one.
    int id;
    // Each null result breaks out here, skipping the lookups after it and the constructor.
    missingId: {
      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = rootView.findViewById(id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Looked up as a plain LinearLayout child, not the root.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edEmail;
      TextInputEditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edPassword;
      TextInputEditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edPasswordConfirm;
      TextInputEditText edPasswordConfirm = rootView.findViewById(id);
      if (edPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      TextInputLayout inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPasswordConfirm;
      TextInputLayout inputPasswordConfirm = rootView.findViewById(id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tvCreateAccountHeader;
      MaterialTextView tvCreateAccountHeader = rootView.findViewById(id);
      if (tvCreateAccountHeader == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast needs the layout root to be
      // a NestedScrollView, or a ClassCastException is thrown.
      return new FragOnbLoginBinding((NestedScrollView) rootView, btnCreateAccount,
          btnForgotPassword, btnLogin, container, edEmail, edPassword, edPasswordConfirm,
          inputEmail, inputPassword, inputPasswordConfirm, tvCreateAccountHeader, tvSubtitle,
          tvTitle);
    }
    // Converts the numeric ID to its resource name. If tvTitle, the last lookup, is absent, the
    // message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
