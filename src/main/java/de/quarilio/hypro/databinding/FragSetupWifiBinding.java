/*
 * Binds the frag_setup_wifi layout to typed references: a refresh button, a progress indicator, a
 * LinearLayout group and two TextInputLayouts, one around a password field and one around an
 * auto-complete field for the network name. Each inflate overload passes the new root to bind,
 * which finds every ID under the LinearLayout root in a fixed order and throws on the first one it
 * cannot find. The fields are final, so the object shows the view tree as it was at bind time and
 * does not follow views that are replaced later.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.quarilio.hypro.R;

public final class FragSetupWifiBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout rather than the plain View the
   * interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final MaterialAutoCompleteTextView edWifiName;

  @NonNull
  public final LinearLayout grpWifi;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputWifiName;

  @NonNull
  public final CircularProgressIndicator progress;

  private FragSetupWifiBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRefresh,
      @NonNull TextInputEditText edPassword, @NonNull MaterialAutoCompleteTextView edWifiName,
      @NonNull LinearLayout grpWifi, @NonNull TextInputLayout inputPassword,
      @NonNull TextInputLayout inputWifiName, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.edPassword = edPassword;
    this.edWifiName = edWifiName;
    this.grpWifi = grpWifi;
    this.inputPassword = inputPassword;
    this.inputWifiName = inputWifiName;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root has no container layout params and is not
   * attached.
   */
  @NonNull
  public static FragSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; attaching, when asked for, is
    // done by hand just below.
    View root = inflater.inflate(R.layout.frag_setup_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetupWifiBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below, so if several views are absent only the first in that order
    // is reported, starting with btnRefresh and ending with progress.
    missingId: {
      id = R.id.btnRefresh;
      MaterialButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.edPassword;
      TextInputEditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edWifiName;
      MaterialAutoCompleteTextView edWifiName = rootView.findViewById(id);
      if (edWifiName == null) {
        break missingId;
      }

      id = R.id.grpWifi;
      LinearLayout grpWifi = rootView.findViewById(id);
      if (grpWifi == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      TextInputLayout inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputWifiName;
      TextInputLayout inputWifiName = rootView.findViewById(id);
      if (inputWifiName == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new FragSetupWifiBinding((LinearLayout) rootView, btnRefresh, edPassword, edWifiName,
          grpWifi, inputPassword, inputWifiName, progress);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the absent
    // view by its layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
