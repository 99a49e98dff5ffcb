/*
 * Binds the card_amount_filtered layout to typed fields: a MaterialCardView holding a
 * CircularValueIndicator and a MaterialTextView. inflate creates the views and passes the root to
 * bind. bind uses the root card itself as cardAmountFiltered and looks up only the two children by
 * id, throwing with the first missing id.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;
import de.quarilio.hypro.ui.view.CircularValueIndicator;

public final class CardAmountFilteredBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same card as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final MaterialCardView cardAmountFiltered;

  @NonNull
  public final CircularValueIndicator cvAmountFiltered;

  @NonNull
  public final MaterialTextView tvAmountFiltered;

  private CardAmountFilteredBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardAmountFiltered,
      @NonNull CircularValueIndicator cvAmountFiltered,
      @NonNull MaterialTextView tvAmountFiltered) {
    this.rootView = rootView;
    this.cardAmountFiltered = cardAmountFiltered;
    this.cvAmountFiltered = cvAmountFiltered;
    this.tvAmountFiltered = tvAmountFiltered;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAmountFilteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAmountFilteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_amount_filtered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAmountFilteredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root, so it cannot trigger the missing-view error; a root that is not a
      // card throws ClassCastException here.
      MaterialCardView cardAmountFiltered = (MaterialCardView) rootView;

      id = R.id.cvAmountFiltered;
      // CircularValueIndicator comes from the app's ui.view package; the cast fails if the view
      // with this id is of another type.
      CircularValueIndicator cvAmountFiltered = (CircularValueIndicator) rootView.findViewById(id);
      if (cvAmountFiltered == null) {
        break missingId;
      }

      id = R.id.tvAmountFiltered;
      MaterialTextView tvAmountFiltered = (MaterialTextView) rootView.findViewById(id);
      if (tvAmountFiltered == null) {
        break missingId;
      }

      return new CardAmountFilteredBinding((MaterialCardView) rootView, cardAmountFiltered,
          cvAmountFiltered, tvAmountFiltered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
