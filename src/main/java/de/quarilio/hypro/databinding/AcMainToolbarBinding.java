/*
 * Binds the ac_main_toolbar layout to typed fields: a ConstraintLayout holding add, menu and
 * notification buttons, a TextSwitcher title and a badge view. inflate produces the views and
 * passes the root to bind. AcMainBinding.bind also calls bind directly on the toolbar view it
 * finds inside ac_main. bind checks the children in a fixed order and reports the first id it
 * cannot find.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.quarilio.hypro.R;

public final class AcMainToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton appbarAdd;

  @NonNull
  public final ImageButton appbarMenu;

  @NonNull
  public final ImageButton appbarNotification;

  @NonNull
  public final TextSwitcher appbarTitle;

  @NonNull
  public final View badge;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private AcMainToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton appbarAdd, @NonNull ImageButton appbarMenu,
      @NonNull ImageButton appbarNotification, @NonNull TextSwitcher appbarTitle,
      @NonNull View badge, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.appbarAdd = appbarAdd;
    this.appbarMenu = appbarMenu;
    this.appbarNotification = appbarNotification;
    this.appbarTitle = appbarTitle;
    this.badge = badge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ac_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbarAdd;
      ImageButton appbarAdd = (ImageButton) rootView.findViewById(id);
      if (appbarAdd == null) {
        break missingId;
      }

      id = R.id.appbarMenu;
      ImageButton appbarMenu = (ImageButton) rootView.findViewById(id);
      if (appbarMenu == null) {
        break missingId;
      }

      id = R.id.appbarNotification;
      ImageButton appbarNotification = (ImageButton) rootView.findViewById(id);
      if (appbarNotification == null) {
        break missingId;
      }

      id = R.id.appbarTitle;
      TextSwitcher appbarTitle = (TextSwitcher) rootView.findViewById(id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // This field has no lookup because the root view itself is used, so it can never be reported
      // as missing.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      return new AcMainToolbarBinding((ConstraintLayout) rootView, appbarAdd, appbarMenu,
          appbarNotification, appbarTitle, badge, toolbar);
    }
    // getResourceName turns the int id back into its full resource name for the message. Only the
    // first missing view is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
