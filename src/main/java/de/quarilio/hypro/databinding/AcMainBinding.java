/*
 * Binds the ac_main layout to typed fields: a LinearLayout root holding a bottom navigation view,
 * a fragment container and an included toolbar. inflate turns the layout into views and passes the
 * root to bind, which looks up each child by id and throws if one is absent. The toolbar child is
 * itself bound through AcMainToolbarBinding.bind, so that layout's own required views are checked
 * as well.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.quarilio.hypro.R;

public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final AcMainToolbarBinding toolbar;

  private AcMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav,
      @NonNull FragmentContainerView navHost, @NonNull AcMainToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.navHost = navHost;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand when asked. parent must therefore be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = (FragmentContainerView) rootView.findViewById(id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AcMainToolbarBinding binding_toolbar = AcMainToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a LinearLayout; binding any other view type throws
      // ClassCastException.
      return new AcMainBinding((LinearLayout) rootView, bottomNav, navHost, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
