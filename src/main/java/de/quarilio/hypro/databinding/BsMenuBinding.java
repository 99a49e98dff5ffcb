/*
 * Binds the bs_menu layout to typed fields: a LinearLayout holding six MaterialButtons, btnClose,
 * btnFaq, btnImprint, btnPrivacy, btnService and btnUserManual. inflate creates the views and
 * forwards the root to bind. bind resolves the buttons one by one in that order and throws on the
 * first id not found, so a returned binding has every field non-null.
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

import de.quarilio.hypro.R;

public final class BsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnFaq;

  @NonNull
  public final MaterialButton btnImprint;

  @NonNull
  public final MaterialButton btnPrivacy;

  @NonNull
  public final MaterialButton btnService;

  @NonNull
  public final MaterialButton btnUserManual;

  private BsMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnFaq, @NonNull MaterialButton btnImprint,
      @NonNull MaterialButton btnPrivacy, @NonNull MaterialButton btnService,
      @NonNull MaterialButton btnUserManual) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFaq = btnFaq;
    this.btnImprint = btnImprint;
    this.btnPrivacy = btnPrivacy;
    this.btnService = btnService;
    this.btnUserManual = btnUserManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached hierarchy inflated without a parent, so the root's XML layout params
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bs_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      // The cast assumes each id resolves to a MaterialButton; a view of another type with that id
      // throws ClassCastException rather than reaching the missing-id path.
      MaterialButton btnClose = (MaterialButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      MaterialButton btnFaq = (MaterialButton) rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnImprint;
      MaterialButton btnImprint = (MaterialButton) rootView.findViewById(id);
      if (btnImprint == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      MaterialButton btnPrivacy = (MaterialButton) rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnService;
      MaterialButton btnService = (MaterialButton) rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btnUserManual;
      MaterialButton btnUserManual = (MaterialButton) rootView.findViewById(id);
      if (btnUserManual == null) {
        break missingId;
      }

      return new BsMenuBinding((LinearLayout) rootView, btnClose, btnFaq, btnImprint, btnPrivacy,
          btnService, btnUserManual);
    }
    // Reached only through a break, when id holds the last id assigned. For example, if btnClose,
    // btnFaq and btnImprint were found but btnPrivacy was not, id is R.id.btnPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
