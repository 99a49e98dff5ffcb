/*
 * Gives typed access to the views of the frag_onb_page layout, whose root is a NestedScrollView: a
 * next button, an image, a Space, and three text views. The inflate methods build the tree and
 * pass it to bind. bind finds each view by ID in a fixed order and throws a NullPointerException
 * naming the first ID that is absent.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

public final class FragOnbPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivImage;

  /**
   * Even this spacer is a required view, so removing its ID from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragOnbPageBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnNext,
      @NonNull ImageView ivImage, @NonNull Space space, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivImage = ivImage;
    this.space = space;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOnbPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOnbPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachment is requested, so the binding always wraps
    // the layout's own root; the add follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_onb_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOnbPageBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, so later lookups never run.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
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

      // All six views exist by this point. The cast requires the layout root to be a
      // NestedScrollView.
      return new FragOnbPageBinding((NestedScrollView) rootView, btnNext, ivImage, space, tvMessage,
          tvSubtitle, tvTitle);
    }
    // id still holds the ID of the failed lookup. For example, a missing ivImage produces a
    // message with the resource name for R.id.ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
