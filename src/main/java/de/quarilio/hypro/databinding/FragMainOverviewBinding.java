/*
 * Gives typed access to the views of the frag_main_overview layout, whose root is a
 * SwipeRefreshLayout. The inflate methods build the view tree from the layout and pass its root to
 * bind. bind looks up each required view by ID in a fixed order and wraps the included card
 * layouts in their own binding objects. It then hands everything to the private constructor. The
 * first ID that cannot be found ends the lookup with a NullPointerException naming that resource,
 * so a finished instance holds no null view.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once.
 */
public final class FragMainOverviewBinding implements ViewBinding {
  /**
   * Same object as refresh, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each card field of a binding type wraps an included layout, so that card's inner views are
   * reached through the nested binding rather than from this class.
   */
  @NonNull
  public final CardAmountFilteredBinding cardAmountFiltered;

  @NonNull
  public final CardConsumptionBinding cardConsumption;

  @NonNull
  public final CardDisinfectionBinding cardDisinfection;

  @NonNull
  public final CardFilterStatusBinding cardFilterStatus;

  @NonNull
  public final CardFlowBinding cardFlow;

  /**
   * Kept as a bare card view with no nested binding, unlike the other cards.
   */
  @NonNull
  public final MaterialCardView cardNoDevice;

  @NonNull
  public final CardUsageDaysBinding cardUsageDays;

  @NonNull
  public final Flow flowCards;

  @NonNull
  public final Group grpDeviceInfo;

  /**
   * Always the root view itself, not a child found by ID.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvType;

  private FragMainOverviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardAmountFilteredBinding cardAmountFiltered,
      @NonNull CardConsumptionBinding cardConsumption,
      @NonNull CardDisinfectionBinding cardDisinfection,
      @NonNull CardFilterStatusBinding cardFilterStatus,
      @NonNull CardFlowBinding cardFlow, @NonNull MaterialCardView cardNoDevice,
      @NonNull CardUsageDaysBinding cardUsageDays, @NonNull Flow flowCards,
      @NonNull Group grpDeviceInfo, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.cardAmountFiltered = cardAmountFiltered;
    this.cardConsumption = cardConsumption;
    this.cardDisinfection = cardDisinfection;
    this.cardFilterStatus = cardFilterStatus;
    this.cardFlow = cardFlow;
    this.cardNoDevice = cardNoDevice;
    this.cardUsageDays = cardUsageDays;
    this.flowCards = flowCards;
    this.grpDeviceInfo = grpDeviceInfo;
    this.refresh = refresh;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off even when the caller asks for it. The parent still
    // supplies layout parameters, and attaching happens separately below, so root stays the
    // layout's own root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.frag_main_overview, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a failed lookup still leaves the inflated view inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragMainOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so after a break it identifies the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.cardAmountFiltered;
      View cardAmountFiltered = rootView.findViewById(id);
      if (cardAmountFiltered == null) {
        break missingId;
      }
      // The found view is the root of the included card, and its own binding class looks up the
      // card's inner views.
      CardAmountFilteredBinding binding_cardAmountFiltered = CardAmountFilteredBinding.bind(cardAmountFiltered);

      id = R.id.cardConsumption;
      View cardConsumption = rootView.findViewById(id);
      if (cardConsumption == null) {
        break missingId;
      }
      CardConsumptionBinding binding_cardConsumption = CardConsumptionBinding.bind(cardConsumption);

      id = R.id.cardDisinfection;
      View cardDisinfection = rootView.findViewById(id);
      if (cardDisinfection == null) {
        break missingId;
      }
      CardDisinfectionBinding binding_cardDisinfection = CardDisinfectionBinding.bind(cardDisinfection);

      id = R.id.cardFilterStatus;
      View cardFilterStatus = rootView.findViewById(id);
      if (cardFilterStatus == null) {
        break missingId;
      }
      CardFilterStatusBinding binding_cardFilterStatus = CardFilterStatusBinding.bind(cardFilterStatus);

      id = R.id.cardFlow;
      View cardFlow = rootView.findViewById(id);
      if (cardFlow == null) {
        break missingId;
      }
      CardFlowBinding binding_cardFlow = CardFlowBinding.bind(cardFlow);

      id = R.id.cardNoDevice;
      MaterialCardView cardNoDevice = rootView.findViewById(id);
      if (cardNoDevice == null) {
        break missingId;
      }

      id = R.id.cardUsageDays;
      View cardUsageDays = rootView.findViewById(id);
      if (cardUsageDays == null) {
        break missingId;
      }
      CardUsageDaysBinding binding_cardUsageDays = CardUsageDaysBinding.bind(cardUsageDays);

      id = R.id.flowCards;
      Flow flowCards = rootView.findViewById(id);
      if (flowCards == null) {
        break missingId;
      }

      id = R.id.grpDeviceInfo;
      Group grpDeviceInfo = rootView.findViewById(id);
      if (grpDeviceInfo == null) {
        break missingId;
      }

      // No lookup for this one, because the root is the refresh layout. If the layout root is some
      // other type, this cast throws a ClassCastException instead of the missing-view error.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvName;
      MaterialTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragMainOverviewBinding((SwipeRefreshLayout) rootView, binding_cardAmountFiltered,
          binding_cardConsumption, binding_cardDisinfection, binding_cardFilterStatus,
          binding_cardFlow, cardNoDevice, binding_cardUsageDays, flowCards, grpDeviceInfo, refresh,
          tvName, tvType);
    }
    // Turns the numeric ID into its full resource name. For example, when tvType is absent, id
    // still holds R.id.tvType and the message ends with that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
