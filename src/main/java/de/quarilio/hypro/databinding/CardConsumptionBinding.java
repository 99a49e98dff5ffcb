/*
 * Binds the card_consumption layout to typed fields: a MaterialCardView with a LineChart, a
 * LinearProgressIndicator and a TextSwitcher. inflate produces the views and hands the root to
 * bind. bind uses the root card itself as cardConsumption and finds chart, graphProgress and
 * tvConsumption by id in that order. It throws NullPointerException with the resource name of the
 * first missing id.
 */
package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.quarilio.hypro.R;

public final class CardConsumptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardConsumption;

  /**
   * A line chart from the imported charting library; the view with id chart must be a LineChart or
   * the cast in bind fails.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final LinearProgressIndicator graphProgress;

  @NonNull
  public final TextSwitcher tvConsumption;

  private CardConsumptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardConsumption, @NonNull LineChart chart,
      @NonNull LinearProgressIndicator graphProgress, @NonNull TextSwitcher tvConsumption) {
    this.rootView = rootView;
    this.cardConsumption = cardConsumption;
    this.chart = chart;
    this.graphProgress = graphProgress;
    this.tvConsumption = tvConsumption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate; the addView call afterwards needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardConsumptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as the card, so this field and rootView are the same object.
      MaterialCardView cardConsumption = (MaterialCardView) rootView;

      id = R.id.chart;
      LineChart chart = (LineChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.graphProgress;
      LinearProgressIndicator graphProgress = (LinearProgressIndicator) rootView.findViewById(id);
      if (graphProgress == null) {
        break missingId;
      }

      id = R.id.tvConsumption;
      TextSwitcher tvConsumption = (TextSwitcher) rootView.findViewById(id);
      if (tvConsumption == null) {
        break missingId;
      }

      return new CardConsumptionBinding((MaterialCardView) rootView, cardConsumption, chart,
          graphProgress, tvConsumption);
    }
    // If chart is found but graphProgress is absent, id is left at R.id.graphProgress, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
