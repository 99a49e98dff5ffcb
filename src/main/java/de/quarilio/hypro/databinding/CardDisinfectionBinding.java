/*
 * Binds the card_disinfection layout to typed fields: a MaterialCardView with an ImageView and a
 * MaterialTextView. inflate creates the views and passes the root to bind. bind takes the root
 * card as cardDisinfection, then looks up ivDisinfection and tvDisinfection, throwing with the
 * first missing id.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

public final class CardDisinfectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, exposed under a second name because bind reads it from the root.
   */
  @NonNull
  public final MaterialCardView cardDisinfection;

  @NonNull
  public final ImageView ivDisinfection;

  @NonNull
  public final MaterialTextView tvDisinfection;

  private CardDisinfectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardDisinfection, @NonNull ImageView ivDisinfection,
      @NonNull MaterialTextView tvDisinfection) {
    this.rootView = rootView;
    this.cardDisinfection = cardDisinfection;
    this.ivDisinfection = ivDisinfection;
    this.tvDisinfection = tvDisinfection;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDisinfectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDisinfectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.card_disinfection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDisinfectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a MaterialCardView fails with
      // ClassCastException before any lookup.
      MaterialCardView cardDisinfection = (MaterialCardView) rootView;

      id = R.id.ivDisinfection;
      ImageView ivDisinfection = (ImageView) rootView.findViewById(id);
      if (ivDisinfection == null) {
        break missingId;
      }

      id = R.id.tvDisinfection;
      MaterialTextView tvDisinfection = (MaterialTextView) rootView.findViewById(id);
      if (tvDisinfection == null) {
        break missingId;
      }

      return new CardDisinfectionBinding((MaterialCardView) rootView, cardDisinfection,
          ivDisinfection, tvDisinfection);
    }
    // With one missing child, the message names that id; if both are absent, only ivDisinfection
    // is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
