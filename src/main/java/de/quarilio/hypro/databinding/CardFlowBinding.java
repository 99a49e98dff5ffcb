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
 * Binding-Klasse für das Layout {@code card_flow.xml}.
 * <p>
 * Stellt typisierten Zugriff auf die Views im Layout zur Verfügung,
 * ohne manuell {@code findViewById} verwenden zu müssen.
 * </p>
 *
 * <p><b>Verwendung:</b></p>
 * <pre>
 * // In einem Fragment oder einer Activity:
 * CardFlowBinding binding = CardFlowBinding.inflate(LayoutInflater.from(context));
 *
 * // Zugriff auf Views:
 * binding.tvFlow.setText(...);
 * binding.cardFlow.setOnClickListener(...);
 * </pre>
 */
public final class CardFlowBinding implements ViewBinding {
    /** Root-View des Layouts, ein MaterialCardView, das den Flow-Bereich umfasst. */
    @NonNull private final MaterialCardView rootView;

    /**
     * Die Root-View dieses Layouts, zurückgegeben als {@link MaterialCardView}.
     *
     * @return Root-View
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same instance as cardFlow.
        return rootView;
    }

    /**
     * Inflated das Layout {@code card_flow.xml} ohne Parent.
     *
     * <p><b>Beispiel:</b></p>
     * <pre>
     * CardFlowBinding binding = CardFlowBinding.inflate(LayoutInflater.from(context));
     * </pre>
     *
     * @param inflater LayoutInflater zum Erzeugen der View
     * @return Binding-Instanz für dieses Layout
     */
    @NonNull
    public static CardFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated das Layout {@code card_flow.xml}, optional mit Anhängen an den übergebenen ViewGroup-Container.
     * <p>
     * Wird normalerweise in einer Activity oder einem Fragment verwendet.
     * </p>
     *
     * <p><b>Beispiel:</b></p>
     * <pre>
     * CardFlowBinding binding = CardFlowBinding.inflate(LayoutInflater.from(context), someParent, false);
     * </pre>
     *
     * @param inflater LayoutInflater zum Erzeugen der View
     * @param parent Parent-ViewGroup, oft {@code container} eines Fragments
     * @param attachToParent Gibt an, ob die neue View direkt an den Parent angehängt werden soll
     * @return Binding-Instanz für dieses Layout
     */
    @NonNull
    public static CardFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams only. Attaching happens below, so bind always receives
        // the card rather than the parent.
        View root = inflater.inflate(R.layout.card_flow, parent, false);
        // Setting attachToParent to true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bestehende View (z.B. aus {@code LayoutInflater.inflate(...)}) an die Binding-Instanz.
     *
     * @param rootView Die Root-View aus dem Layout `card_flow.xml`
     * @return Binding-Instanz für dieses Layout
     * @throws NullPointerException wenn eine benötigte View mit einer ID im Layout fehlt
     */
    @NonNull
    public static CardFlowBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the exception after a break can name it.
        int id;
        missingId:
        {
            // The cast precedes the lookups, so a root of the wrong type throws ClassCastException
            // even when the child views exist.
            MaterialCardView cardFlow = (MaterialCardView) rootView;

            id = R.id.cvFlow;
            // cvFlow is looked up before tvFlow. If both are missing, only cvFlow is reported.
            CircularValueIndicator cvFlow = rootView.findViewById(id);
            if (cvFlow == null) {
                break missingId;
            }

            id = R.id.tvFlow;
            MaterialTextView tvFlow = rootView.findViewById(id);
            if (tvFlow == null) {
                break missingId;
            }

            return new CardFlowBinding((MaterialCardView) rootView, cardFlow, cvFlow, tvFlow);
        }
        // Only one missing view is ever reported, the first in lookup order. Fixing it can expose
        // the next one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Die Root-View des Layouts, ein MaterialCardView, das alle anderen Views enthält.
     */
    @NonNull
    public final MaterialCardView cardFlow;

    /**
     * Kreisförmige Anzeige des Flow-Wertes.
     */
    @NonNull
    public final CircularValueIndicator cvFlow;

    /**
     * TextView zur Anzeige des Flow-Wertes.
     */
    @NonNull
    public final MaterialTextView tvFlow;

    /**
     * Privater Konstruktor für die Binding-Klasse.
     * <p>
     * Wird über {@link #bind(View)} erzeugt.
     * </p>
     *
     * @param rootView Root-View des Layouts
     * @param cardFlow MaterialCardView des Flow-Bereichs
     * @param cvFlow CircularValueIndicator für die Wertanzeige
     * @param tvFlow TextView für die Anzeige
     */
    private CardFlowBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardFlow,
            @NonNull CircularValueIndicator cvFlow,
            @NonNull MaterialTextView tvFlow) {
        // Only bind reaches this constructor, after every lookup returned a view, so all fields
        // are non-null.
        this.rootView = rootView;
        this.cardFlow = cardFlow;
        this.cvFlow = cvFlow;
        this.tvFlow = tvFlow;
    }
}
