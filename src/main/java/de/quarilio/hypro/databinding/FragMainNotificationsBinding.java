package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.quarilio.hypro.R;

/**
 * Binding-Klasse für das Layout <code>frag_main_notifications.xml</code>.
 * <p>
 * Stellt
 * typisierten Zugriff auf alle Views des Layouts bereit, ohne dass
 * {@code findViewById()} manuell verwendet werden muss.
 * </p>
 *
 * <h3>Enthaltene Views:</h3>
 * <ul>
 *     <li>{@link #refresh} — Rootview (SwipeRefreshLayout)</li>
 *     <li>{@link #tvNotifications} — Text der Benachrichtigungen</li>
 * </ul>
 *
 * <h3>Methoden:</h3>
 * <ul>
 *     <li>{@link #inflate(LayoutInflater)}</li>
 *     <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}</li>
 *     <li>{@link #bind(View)}</li>
 * </ul>
 *
 * <h3>Verwendung z. B. im Fragment:</h3>
 * <pre>
 * {@code
 * private FragMainNotificationsBinding binding;
 *
 * onCreateView(...) {
 *     binding = FragMainNotificationsBinding.inflate(inflater, container, false);
 *     return binding.getRoot();
 * }
 * }
 * </pre>
 */
public final class FragMainNotificationsBinding implements ViewBinding {
    /** Rootview des Fragments — entspricht {@link #refresh}. */
    @NonNull private final SwipeRefreshLayout rootView;

    /**
     * Entspricht der Rootview dieses Layouts.
     *
     * @return das {@link SwipeRefreshLayout}
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the same instance as refresh.
        return rootView;
    }

    /**
     * Inflatet das Layout <code>frag_main_notifications.xml</code>, ohne einen Parent zu benötigen.
     *
     * @param inflater der LayoutInflater zur Instanziierung
     * @return eine neue Instanz der Binding-Klasse
     */
    @NonNull
    public static FragMainNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root. The caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflatet das Layout <code>frag_main_notifications.xml</code>.
     *
     * @param inflater       LayoutInflater
     * @param parent         optionaler Parent — kann null sein
     * @param attachToParent ob direkt an {@code parent} angehängt werden soll
     * @return neue Instanz der Binding-Klasse
     */
    @NonNull
    public static FragMainNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the result is the SwipeRefreshLayout rather than the
        // parent. The parent only supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.frag_main_notifications, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits inflatete Rootview an die View-Referenzen.
     *
     * @param rootView Root-View, muss {@code frag_main_notifications} entsprechen
     * @return eine initialisierte Binding-Instanz
     *
     * @throws NullPointerException falls Pflicht-Views fehlen
     */
    @NonNull
    public static FragMainNotificationsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The cast below runs first, so a wrong root type
        // throws ClassCastException before any lookup.
        int id;
        missingId:
        {
            // Rootview ist direkt ein SwipeRefreshLayout → kein findViewById nötig
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

            // This is the only lookup, so any missing-view exception from this method names
            // tvNotifications.
            id = R.id.tvNotifications;
            MaterialTextView tvNotifications = rootView.findViewById(id);
            if (tvNotifications == null) {
                break missingId;
            }

            // The same root object fills both rootView and refresh.
            return new FragMainNotificationsBinding(refresh, refresh, tvNotifications);
        }
        // Only the break above reaches this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Identisch mit {@link #getRoot()}, enthält die Rootview dieses Fragments. */
    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * TextView mit den Benachrichtigungen.
     * <p>
     * Entspricht: {@code android:id="@+id/tvNotifications"}
     * </p>
     */
    @NonNull
    public final MaterialTextView tvNotifications;

    /**
     * Private, so every instance comes from bind with tvNotifications found.
     */
    private FragMainNotificationsBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout refresh,
            @NonNull MaterialTextView tvNotifications) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.tvNotifications = tvNotifications;
    }
}
