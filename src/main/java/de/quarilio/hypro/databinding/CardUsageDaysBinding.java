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

/**
 * Binding-Klasse für das Layout <code>card_usage_days.xml</code>.
 * <p>Sie stellt typisierten Zugriff auf die Views im Layout bereit, ohne dass manuell
 * <code>findViewById</code> aufgerufen werden muss.</p>
 *
 * <p><b>Enthalten:</b>
 * <ul>
 *   <li>Property pro View mit ID im Layout (Feldname = View-ID)</li>
 *   <li><code>getRoot()</code> zur Rückgabe der Root-View des Layouts</li>
 *   <li>Statische <code>inflate(...)</code>-Methoden zum Erzeugen aus <code>LayoutInflater</code></li>
 * </ul>
 *
 * <p><b>Aktuelle Properties aus <code>card_usage_days.xml</code>:</b>
 * <ul>
 *   <li>{@link #cardUsageDays} — <code>com.google.android.material.card.MaterialCardView</code> (root, <code>@id/cardUsageDays</code>)</li>
 *   <li>{@link #cvUsageDays} — <code>de.quarilio.hypro.ui.view.CircularValueIndicator</code> (<code>@id/cvUsageDays</code>)</li>
 *   <li>{@link #tvUsageDays} — <code>com.google.android.material.textview.MaterialTextView</code> (<code>@id/tvUsageDays</code>)</li>
 * </ul>
 *
 * <p><b>Hinweis:</b> Die Root-View erscheint ebenfalls als Property
 * ({@code cardUsageDays}), und {@link #getRoot()} liefert die identische Instanz zurück.</p>
 */
public final class CardUsageDaysBinding implements ViewBinding {
    /**
     * Holds the same instance as cardUsageDays. Both come from the single view passed to bind.
     */
    @NonNull private final MaterialCardView rootView;

    /**
     * Liefert die Root-View dieses Layouts.
     * @return Die {@link MaterialCardView}, die auch über {@code binding.cardUsageDays} erreichbar ist.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Erzeugt das Binding aus einem {@link LayoutInflater} ohne Parent.
     *
     * @param inflater LayoutInflater, dessen Context zum Inflate verwendet wird.
     * @return Neue Binding-Instanz für <code>card_usage_days.xml</code>.
     */
    @NonNull
    public static CardUsageDaysBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the card detached. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * Erzeugt das Binding aus einem {@link LayoutInflater}, optional direkt an einen Parent haengen.
     *
     * @param inflater       LayoutInflater.
     * @param parent         Optionale Parent-Gruppe; kann <code>null</code> sein.
     * @param attachToParent Wenn <code>true</code>, wird die Root-View direkt an <code>parent</code> angehaengt.
     * @return Neue Binding-Instanz.
     */
    @NonNull
    public static CardUsageDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned view is the card. The parent only
        // determines which LayoutParams the root receives.
        View root = inflater.inflate(R.layout.card_usage_days, parent, false);
        // Requires a non-null parent when true. The card is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits inflated View (z.&nbsp;B. nach einem manuellen {@code inflate}-Aufruf).
     *
     * @param rootView Root-View, die <code>card_usage_days.xml</code> entspricht.
     * @return Binding-Instanz mit initialisierten View-Referenzen.
     * @throws NullPointerException Falls eine View-ID nicht gefunden wird (z.&nbsp;B. Layoutänderung).
     */
    @NonNull
    public static CardUsageDaysBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId:
        {
            // Cast before the lookups: a root that is not a MaterialCardView throws
            // ClassCastException first.
            MaterialCardView cardUsageDays = (MaterialCardView) rootView;

            id = R.id.cvUsageDays;
            // findViewById also matches the root itself. A view with this id but another type
            // fails with ClassCastException on assignment.
            CircularValueIndicator cvUsageDays = rootView.findViewById(id);
            if (cvUsageDays == null) {
                break missingId;
            }

            id = R.id.tvUsageDays;
            MaterialTextView tvUsageDays = rootView.findViewById(id);
            if (tvUsageDays == null) {
                break missingId;
            }

            return new CardUsageDaysBinding((MaterialCardView) rootView, cardUsageDays, cvUsageDays,
                    tvUsageDays);
        }
        // Only the break statements reach this point. The message names the first missing view,
        // cvUsageDays before tvUsageDays.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Root-View des Layouts.
     * <p>ID: <code>@id/cardUsageDays</code></p>
     * <p>Typ: {@link MaterialCardView}</p>
     */
    @NonNull
    public final MaterialCardView cardUsageDays;

    /**
     * Zirkulaere Wertanzeige.
     * <p>ID: <code>@id/cvUsageDays</code></p>
     * <p>Typ: <code>de.quarilio.hypro.ui.view.CircularValueIndicator</code></p>
     */
    @NonNull
    public final CircularValueIndicator cvUsageDays;

    /**
     * Text zu den Nutzungstagen.
     * <p>ID: <code>@id/tvUsageDays</code></p>
     * <p>Typ: {@link MaterialTextView}</p>
     */
    @NonNull
    public final MaterialTextView tvUsageDays;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private CardUsageDaysBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardUsageDays,
            @NonNull CircularValueIndicator cvUsageDays, @NonNull MaterialTextView tvUsageDays) {
        this.rootView = rootView;
        this.cardUsageDays = cardUsageDays;
        this.cvUsageDays = cvUsageDays;
        this.tvUsageDays = tvUsageDays;
    }
}
