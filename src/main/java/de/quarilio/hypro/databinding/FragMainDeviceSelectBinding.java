package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import de.quarilio.hypro.R;

/**
 * View-Binding-Klasse, die
 * typisierten Zugriff auf alle Views bietet, die im Layout {@code frag_main_device_select.xml}
 * definiert sind.
 * <p>
 * Sie erspart {@code findViewById()} und reduziert Fehlerquellen, indem alle
 * View-Referenzen direkt als öffentliche Felder verfügbar gemacht werden.
 * </p>
 *
 * <p><b>Verwendung z.B. in Fragment oder Activity:</b></p>
 *
 * <pre>
 *     binding = FragMainDeviceSelectBinding.inflate(inflater, container, false);
 *     View root = binding.getRoot();
 * </pre>
 *
 * <p><b>Welche Views sind enthalten?</b></p>
 * <ul>
 *     <li>{@link #recycler}: RecyclerView zur Anzeige der Geräteliste</li>
 *     <li>{@link #refresh}: Rootview ist gleichzeitig das SwipeRefreshLayout</li>
 * </ul>
 *
 * <p><b>Methoden:</b></p>
 * <ul>
 *     <li>{@link #inflate(LayoutInflater)}</li>
 *     <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}</li>
 *     <li>{@link #bind(View)}</li>
 * </ul>
 */
public final class FragMainDeviceSelectBinding implements ViewBinding {
    /**
     * Also stored as refresh. Both fields hold the same SwipeRefreshLayout.
     */
    @NonNull private final SwipeRefreshLayout rootView;

    /**
     * Liefert die Root-View dieses Layouts.
     *
     * Da {@code frag_main_device_select} ein {@link SwipeRefreshLayout} ist,
     * handelt es sich um die äußerste View im Binding.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate-Methode (ohne Parent).
     *
     * @param inflater LayoutInflater, der die Ressource aufbläst
     * @return neue Instanz der Binding-Klasse
     */
    @NonNull
    public static FragMainDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate-Methode mit optionalem Parent.
     *
     * @param inflater LayoutInflater
     * @param parent optionaler Parent — kann null sein
     * @param attachToParent ob das neue Layout direkt an den Parent gehängt werden soll
     * @return neue Binding-Klasse
     */
    @NonNull
    public static FragMainDeviceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Attaching is done separately so bind
        // receives the SwipeRefreshLayout.
        View root = inflater.inflate(R.layout.frag_main_device_select, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits vorhandene View an das Binding.
     *
     * @param rootView muss frag_main_device_select entsprechen
     * @return neue Binding-Klasse
     *
     * @throws NullPointerException falls erforderliche Views fehlen
     */
    @NonNull
    public static FragMainDeviceSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // recycler is the only child that is looked up. The refresh layout is the root itself
            // and needs no lookup.
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as refresh, so the two fields are the same
            // instance. A root of another type throws ClassCastException here.
            return new FragMainDeviceSelectBinding((SwipeRefreshLayout) rootView, recycler,
                    (SwipeRefreshLayout) rootView);
        }
        // Only reachable when recycler was not found, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * RecyclerView, das alle verfügbaren Geräte anzeigt.
     *
     * In der Layoutdatei:
     * <pre>
     *     &lt;androidx.recyclerview.widget.RecyclerView
     *          android:id="@+id/recycler" ... /&gt;
     * </pre>
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * Das Layout selbst ist ein {@link SwipeRefreshLayout}.
     * Deshalb ist dieses Feld identisch zur Root-View.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * Private: bind is the only caller, so recycler is never null.
     */
    private FragMainDeviceSelectBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.refresh = refresh;
    }
}
