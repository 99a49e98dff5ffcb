/*
 * Gives typed access to the views of the frag_main_profile layout, whose root is a LinearLayout:
 * two cards and two text views. The inflate methods produce the tree and hand it to bind. bind
 * finds each view by ID in a fixed order and builds the instance only if all four exist.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

public final class FragMainProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAccount;

  @NonNull
  public final MaterialCardView cardDevices;

  @NonNull
  public final MaterialTextView tvDeviceCount;

  @NonNull
  public final MaterialTextView tvName;

  private FragMainProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAccount, @NonNull MaterialCardView cardDevices,
      @NonNull MaterialTextView tvDeviceCount, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
    this.cardDevices = cardDevices;
    this.tvDeviceCount = tvDeviceCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout parameters; the optional add happens
    // afterwards.
    View root = inflater.inflate(R.layout.frag_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainProfileBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that it always names the view being searched for.
    int id;
    // Breaking out of this block on a null lookup skips the constructor and goes straight to the
    // exception.
    missingId: {
      id = R.id.cardAccount;
      MaterialCardView cardAccount = rootView.findViewById(id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.cardDevices;
      MaterialCardView cardDevices = rootView.findViewById(id);
      if (cardDevices == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      MaterialTextView tvDeviceCount = rootView.findViewById(id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, and the cast requires the layout root to be a
      // LinearLayout.
      return new FragMainProfileBinding((LinearLayout) rootView, cardAccount, cardDevices,
          tvDeviceCount, tvName);
    }
    // For example, when tvDeviceCount is missing, the message carries the resource name for
    // R.id.tvDeviceCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
