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

/**
 * Binding-Klasse für das Layout {@code card_filter_status.xml}.
 * <p>
 * Ermöglicht typisierten Zugriff auf die Views im Layout-File,
 * ohne dass man manuell {@code findViewById} nutzen muss.
 * </p>
 *
 * <p><b>Verwendung:</b></p>
 * <pre>
 * // In einem Fragment oder einer Activity:
 * CardFilterStatusBinding binding = CardFilterStatusBinding.inflate(LayoutInflater.from(context));
 *
 * // Zugriff auf Views
 * binding.tvFilterState.setText(...);
 * binding.ivFilterState.setImageResource(...);
 * binding.cardFilterStatus.setOnClickListener(...);
 * </pre>
 */
public final class CardFilterStatusBinding implements ViewBinding {
    /** Root-View des Layouts, ein MaterialCardView für den Filterstatus. */
    @NonNull private final MaterialCardView rootView;

    /**
     * Die Root-View dieses Layouts, zurückgegeben als {@link MaterialCardView}.
     *
     * @return Root-View
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same instance as cardFilterStatus, because bind sets both fields from the
        // one root view.
        return rootView;
    }

    /**
     * Inflated das Layout {@code card_filter_status.xml} ohne Parent.
     *
     * <p><b>Beispiel:</b></p>
     * <pre>
     * CardFilterStatusBinding binding = CardFilterStatusBinding.inflate(LayoutInflater.from(context));
     * </pre>
     *
     * @param inflater LayoutInflater zum Erzeugen der View
     * @return Binding-Instanz für dieses Layout
     */
    @NonNull
    public static CardFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes on the card's root element have no container
        // to build LayoutParams from, so they are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflated das Layout {@code card_filter_status.xml}, optional mit Anhängen an den übergebenen ViewGroup-Container.
     * <p>
     * Wird normalerweise in einer Activity oder einem Fragment verwendet.
     * </p>
     *
     * <p><b>Beispiel:</b></p>
     * <pre>
     * CardFilterStatusBinding binding = CardFilterStatusBinding.inflate(LayoutInflater.from(context), someParent, false);
     * </pre>
     *
     * @param inflater LayoutInflater zum Erzeugen der View
     * @param parent Parent-ViewGroup, oft {@code container} eines Fragments
     * @param attachToParent Gibt an, ob die neue View direkt an den Parent angehängt werden soll
     * @return Binding-Instanz für dieses Layout
     */
    @NonNull
    public static CardFilterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater. With attach set to true, inflate would return
        // the parent rather than the card, and bind needs the card itself. The parent is still
        // passed so that the root's LayoutParams are built for that container type.
        View root = inflater.inflate(R.layout.card_filter_status, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bestehende View (z.B. aus {@code LayoutInflater.inflate(...)}) an die Binding-Instanz.
     *
     * @param rootView Die Root-View, ein `MaterialCardView`, aus dem Layout `card_filter_status.xml`
     * @return Binding-Instanz für dieses Layout
     * @throws NullPointerException wenn eine benötigte View mit einer ID im Layout fehlt
     */
    @NonNull
    public static CardFilterStatusBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the first view that was
        // not found.
        int id;
        missingId:
        {
            // This cast runs before any lookup. A root of another type fails with
            // ClassCastException rather than the missing-view exception.
            MaterialCardView cardFilterStatus = (MaterialCardView) rootView;

            id = R.id.ivFilterState;
            // findViewById checks the root itself as well as its descendants, and returns null if
            // nothing matches. A match of another type fails with ClassCastException on
            // assignment.
            ImageView ivFilterState = rootView.findViewById(id);
            if (ivFilterState == null) {
                break missingId;
            }

            id = R.id.tvFilterState;
            MaterialTextView tvFilterState = rootView.findViewById(id);
            if (tvFilterState == null) {
                break missingId;
            }

            return new CardFilterStatusBinding((MaterialCardView) rootView, cardFilterStatus, ivFilterState,
                    tvFilterState);
        }
        // Reached only by a break, with id still holding the failed lookup. For example, a layout
        // without tvFilterState yields "Missing required view with ID: " followed by that view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Die Root-View des Layouts, ein MaterialCardView, das die Filterstatus-Informationen enthält.
     */
    @NonNull
    public final MaterialCardView cardFilterStatus;

    /** ImageView für den Filterstatus. */
    @NonNull
    public final ImageView ivFilterState;

    /** TextView für den Filterstatus. */
    @NonNull
    public final MaterialTextView tvFilterState;

    /**
     * Privater Konstruktor für die Binding-Klasse.
     * <p>
     * Wird über {@link #bind(View)} erzeugt.
     * </p>
     *
     * @param rootView Root-View des Layouts
     * @param cardFilterStatus MaterialCardView des Filterstatus
     * @param ivFilterState ImageView für Filterstatus-Icon
     * @param tvFilterState TextView für Filterstatus
     */
    private CardFilterStatusBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardFilterStatus,
            @NonNull ImageView ivFilterState,
            @NonNull MaterialTextView tvFilterState) {
        // Only bind calls this constructor, and only after both lookups succeeded, so no field is
        // ever null.
        this.rootView = rootView;
        this.cardFilterStatus = cardFilterStatus;
        this.ivFilterState = ivFilterState;
        this.tvFilterState = tvFilterState;
    }
}
