package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

/**
 * View-Binding-Klasse für das Layout {@code frag_main_device.xml}.
 * <p>
 * Diese Klasse stellt typisierten Zugriff auf alle Views des Fragments bereit, ohne dass manuelle
 * {@code findViewById()}-Aufrufe notwendig sind.
 * </p>
 *
 * <p><b>Verwendung im Fragment:</b></p>
 * <pre>
 *     private FragMainDeviceBinding binding;
 *
 *     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 *         binding = FragMainDeviceBinding.inflate(inflater, container, false);
 *         return binding.getRoot();
 *     }
 *
 *     public void onDestroyView() {
 *         binding = null;
 *         super.onDestroyView();
 *     }
 * </pre>
 *
 * <p>
 * Jede View aus {@code frag_main_device.xml} mit einer `android:id` ist als Property
 * in dieser Klasse verfügbar. Die Root-View (NestedScrollView) ist über {@link #getRoot()} erreichbar.
 * </p>
 */
public final class FragMainDeviceBinding implements ViewBinding {
    /**
     * Set only once, in the constructor, from the view passed to bind.
     */
    @NonNull private final NestedScrollView rootView;

    /**
     * Root-View des Fragments.
     *
     * @return Die Root-View (NestedScrollView von {@code frag_main_device.xml})
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates das Layout {@code frag_main_device.xml}, ohne Parent und ohne automatisches Anhängen an Parent.
     *
     * @param inflater LayoutInflater, um die View zu erzeugen
     * @return Neue Instanz von {@link FragMainDeviceBinding}
     */
    @NonNull
    public static FragMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates das Layout {@code frag_main_device.xml} mit optionalem Parent und Anhängen.
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup als Parent (kann null sein)
     * @param attachToParent Ob die neue View direkt an den Parent gehängt werden soll
     * @return Neue Instanz von {@link FragMainDeviceBinding}
     */
    @NonNull
    public static FragMainDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false so that root is the NestedScrollView itself. Passing the parent only
        // lets the inflater create matching LayoutParams for it.
        View root = inflater.inflate(R.layout.frag_main_device, parent, false);
        // Requires a non-null parent when true, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits inflatete View von {@code frag_main_device.xml} an die Binding-Klasse.
     *
     * @param rootView Root-View des Fragments
     * @return Neue Instanz von {@link FragMainDeviceBinding}
     * @throws NullPointerException Wenn eine erwartete View fehlt
     */
    @NonNull
    public static FragMainDeviceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it identifies the missing view for
        // the message.
        int id;
        missingId:
        {
            // The twelve lookups run in alphabetical order of their ids, which is also the
            // constructor's parameter order. The first missing id in that order is the one
            // reported.
            id = R.id.btnReset;
            MaterialButton btnReset = rootView.findViewById(id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnSaveName;
            MaterialButton btnSaveName = rootView.findViewById(id);
            if (btnSaveName == null) {
                break missingId;
            }

            id = R.id.btnSelect;
            MaterialButton btnSelect = rootView.findViewById(id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.edDeviceName;
            TextInputEditText edDeviceName = rootView.findViewById(id);
            if (edDeviceName == null) {
                break missingId;
            }

            id = R.id.inputDeviceName;
            TextInputLayout inputDeviceName = rootView.findViewById(id);
            if (inputDeviceName == null) {
                break missingId;
            }

            id = R.id.lblFirmware;
            MaterialTextView lblFirmware = rootView.findViewById(id);
            if (lblFirmware == null) {
                break missingId;
            }

            id = R.id.lblHelp;
            MaterialTextView lblHelp = rootView.findViewById(id);
            if (lblHelp == null) {
                break missingId;
            }

            id = R.id.lblSelect;
            MaterialTextView lblSelect = rootView.findViewById(id);
            if (lblSelect == null) {
                break missingId;
            }

            id = R.id.lblSerial;
            MaterialTextView lblSerial = rootView.findViewById(id);
            if (lblSerial == null) {
                break missingId;
            }

            // The Space is required like every other view. Removing its id from the layout makes
            // bind throw.
            id = R.id.space;
            // A view found with this id but of another type throws ClassCastException, not the
            // missing-view exception.
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvFirmware;
            MaterialTextView tvFirmware = rootView.findViewById(id);
            if (tvFirmware == null) {
                break missingId;
            }

            id = R.id.tvSerial;
            MaterialTextView tvSerial = rootView.findViewById(id);
            if (tvSerial == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a
            // NestedScrollView fails here with ClassCastException.
            return new FragMainDeviceBinding((NestedScrollView) rootView, btnReset, btnSaveName, btnSelect,
                    edDeviceName, inputDeviceName, lblFirmware, lblHelp, lblSelect, lblSerial, space, tvFirmware,
                    tvSerial);
        }
        // Only the first missing view is named. Later lookups are never attempted after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // --- View-Properties gemäß frag_main_device.xml ---

    /**
     * Button: Zurücksetzen / Reset
     */
    @NonNull
    public final MaterialButton btnReset;

    /**
     * Button: Name speichern
     */
    @NonNull
    public final MaterialButton btnSaveName;

    /**
     * Button: Gerät auswählen
     */
    @NonNull
    public final MaterialButton btnSelect;

    /**
     * Eingabefeld: Gerätename
     */
    @NonNull
    public final TextInputEditText edDeviceName;

    /**
     * Layout-Container für das Gerätename-Feld
     */
    @NonNull
    public final TextInputLayout inputDeviceName;

    /**
     * Label: Firmware
     */
    @NonNull
    public final MaterialTextView lblFirmware;

    /**
     * Label: Hilfetext
     */
    @NonNull
    public final MaterialTextView lblHelp;

    /**
     * Label: Gerätauswahl
     */
    @NonNull
    public final MaterialTextView lblSelect;

    /**
     * Label: Seriennummer
     */
    @NonNull
    public final MaterialTextView lblSerial;

    /**
     * Leerer Abstandhalter (Space)
     */
    @NonNull
    public final Space space;

    /**
     * TextView: Firmware-Version
     */
    @NonNull
    public final MaterialTextView tvFirmware;

    /**
     * TextView: Seriennummer
     */
    @NonNull
    public final MaterialTextView tvSerial;

    /**
     * Reached only from bind once every lookup succeeded, so none of the thirteen references is
     * null.
     */
    private FragMainDeviceBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnReset,
            @NonNull MaterialButton btnSaveName, @NonNull MaterialButton btnSelect,
            @NonNull TextInputEditText edDeviceName, @NonNull TextInputLayout inputDeviceName,
            @NonNull MaterialTextView lblFirmware, @NonNull MaterialTextView lblHelp,
            @NonNull MaterialTextView lblSelect, @NonNull MaterialTextView lblSerial, @NonNull Space space,
            @NonNull MaterialTextView tvFirmware, @NonNull MaterialTextView tvSerial) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.btnSaveName = btnSaveName;
        this.btnSelect = btnSelect;
        this.edDeviceName = edDeviceName;
        this.inputDeviceName = inputDeviceName;
        this.lblFirmware = lblFirmware;
        this.lblHelp = lblHelp;
        this.lblSelect = lblSelect;
        this.lblSerial = lblSerial;
        this.space = space;
        this.tvFirmware = tvFirmware;
        this.tvSerial = tvSerial;
    }
}
