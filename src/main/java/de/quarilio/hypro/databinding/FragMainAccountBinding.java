package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.quarilio.hypro.R;

/**
 * View-Binding-Klasse für das Layout <b>frag_main_account.xml</b>.
 * <p>
 * Sie stellt typisierten Zugriff auf alle Views im Layout
 * bereit, ohne dass {@code findViewById()} manuell
 * verwendet werden muss.
 * </p>
 *
 * <p><b>Enthalten:</b></p>
 * <ul>
 *   <li>Ein Feld pro View mit ID im Layout (Name entspricht der View-ID)</li>
 *   <li>Eine Rootview mittels {@link #getRoot()}</li>
 *   <li>Statische Methoden {@link #inflate(LayoutInflater)} und {@link #bind(View)}</li>
 * </ul>
 *
 * <p><b>Aktuelle View-Properties laut frag_main_account.xml:</b></p>
 * <ul>
 *   <li>{@link #btnLogout} — ID: <b>btnLogout</b> — Typ: MaterialButton</li>
 *   <li>{@link #btnPassword} — ID: <b>btnPassword</b> — Typ: MaterialButton</li>
 *   <li>{@link #edEmail} — ID: <b>edEmail</b> — Typ: TextInputEditText</li>
 *   <li>{@link #inputEmail} — ID: <b>inputEmail</b> — Typ: TextInputLayout</li>
 * </ul>
 */
public final class FragMainAccountBinding implements ViewBinding {
    /** Root-View = das eigentliche LinearLayout, welches alle Account-UI-Elemente enthält */
    @NonNull private final LinearLayout rootView;

    /**
     * Liefert die Root-View des Layouts (hier ein {@link LinearLayout}).
     *
     * @return die LinearLayout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returned as LinearLayout. The cast in bind guarantees this type.
        return rootView;
    }

    /**
     * Erzeugt ein Binding-Objekt für {@code frag_main_account.xml} ohne Parent.
     *
     * @param inflater LayoutInflater
     * @return ein neues {@link FragMainAccountBinding}
     */
    @NonNull
    public static FragMainAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Erzeugt ein Binding-Objekt für {@code frag_main_account.xml},
     * optional mit einem Parent und mit direktem Anhängen an diesen.
     *
     * @param inflater       LayoutInflater
     * @param parent         optionaler Parent
     * @param attachToParent ob direkt angehängt werden soll
     * @return ein neues {@link FragMainAccountBinding}
     */
    @NonNull
    public static FragMainAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so bind receives the LinearLayout and not the parent. The
        // parent is used only to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.frag_main_account, parent, false);
        // With this flag true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits inflateierte View mit {@code frag_main_account.xml}.
     *
     * @param rootView Root-View des Layouts
     * @return Binding-Objekt
     * @throws NullPointerException wenn eine benötigte View fehlt
     */
    @NonNull
    public static FragMainAccountBinding bind(@NonNull View rootView) {
        // Carries the id of the pending lookup into the exception message below.
        int id;
        missingId:
        {
            // Lookups run in this fixed order. When several views are missing, only the first one
            // in this order is named.
            id = R.id.btnLogout;
            MaterialButton btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnPassword;
            MaterialButton btnPassword = rootView.findViewById(id);
            if (btnPassword == null) {
                break missingId;
            }

            id = R.id.edEmail;
            TextInputEditText edEmail = rootView.findViewById(id);
            if (edEmail == null) {
                break missingId;
            }

            id = R.id.inputEmail;
            TextInputLayout inputEmail = rootView.findViewById(id);
            if (inputEmail == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups. A wrong root type with all ids
            // present throws ClassCastException here, whereas a missing id is reported first.
            return new FragMainAccountBinding((LinearLayout) rootView, btnLogout, btnPassword, edEmail, inputEmail);
        }
        // Reached only by a break. id is the view that findViewById did not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Button zum Abmelden/Logout */
    @NonNull
    public final MaterialButton btnLogout;

    /** Button zum Ändern des Passworts */
    @NonNull
    public final MaterialButton btnPassword;

    /** Eingabefeld für die E-Mail-Adresse */
    @NonNull
    public final TextInputEditText edEmail;

    /** Layout-Container des E-Mail-Feldes */
    @NonNull
    public final TextInputLayout inputEmail;

    /**
     * Only bind calls this, after every reference was found, so all fields are non-null.
     */
    private FragMainAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLogout,
            @NonNull MaterialButton btnPassword, @NonNull TextInputEditText edEmail,
            @NonNull TextInputLayout inputEmail) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnPassword = btnPassword;
        this.edEmail = edEmail;
        this.inputEmail = inputEmail;
    }
}
