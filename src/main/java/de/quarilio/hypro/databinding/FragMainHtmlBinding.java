package de.quarilio.hypro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.quarilio.hypro.R;

/**
 * Binding-Klasse für das Layout <code>frag_main_html.xml</code>.
 * <p>
 * Stellt typisierten
 * Zugriff auf alle View-IDs im Layout bereit. Sie ersetzt das klassische
 * {@code findViewById()} und reduziert potenzielle Fehlerquellen.
 * </p>
 *
 * <h2>Enthaltene Views</h2>
 * <ul>
 *   <li>{@link #progress} - {@link LinearProgressIndicator} für Ladeanzeige</li>
 *   <li>{@link #webView} - {@link WebView} zur HTML-Anzeige</li>
 * </ul>
 *
 * <h2>Typische Verwendung im Fragment</h2>
 * <pre>{@code
 * private FragMainHtmlBinding binding;
 *
 * public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 *     binding = FragMainHtmlBinding.inflate(inflater, container, false);
 *     return binding.getRoot();
 * }
 *
 * public void onDestroyView() {
 *     binding = null;
 * }
 * }</pre>
 */
public final class FragMainHtmlBinding implements ViewBinding {
    /**
     * Cast from the bound view only after both lookups succeeded.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * Liefert die Root-View des gebundenen Layouts.
     *
     * @return {@link FrameLayout}, die Root-View von <code>frag_main_html.xml</code>
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Erzeugt ein Binding-Objekt ohne Parent.
     *
     * @param inflater LayoutInflater zum Inflaten des Layouts
     * @return Binding-Objekt
     */
    @NonNull
    public static FragMainHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Erzeugt ein Binding-Objekt mit optionalem Parent.
     *
     * @param inflater LayoutInflater zum Inflaten
     * @param parent optionaler Parent, kann <code>null</code> sein
     * @param attachToParent ob Root-View direkt angehängt werden soll
     * @return Binding-Objekt
     */
    @NonNull
    public static FragMainHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned root is the FrameLayout. The parent only decides which
        // LayoutParams it receives.
        View root = inflater.inflate(R.layout.frag_main_html, parent, false);
        // Needs a non-null parent when true, because addView is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bindet eine bereits inflated View.
     *
     * @param rootView bereits inflated Root-View
     * @return Binding-Objekt
     * @throws NullPointerException falls eine erforderliche View nicht gefunden wird
     */
    @NonNull
    public static FragMainHtmlBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // progress is checked before webView. If both are missing, only progress is named.
            id = R.id.progress;
            LinearProgressIndicator progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, but only after both
            // children were found.
            return new FragMainHtmlBinding((FrameLayout) rootView, progress, webView);
        }
        // id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * LinearProgressIndicator für die Ladeanzeige.
     */
    @NonNull
    public final LinearProgressIndicator progress;

    /**
     * WebView zur HTML-Anzeige.
     */
    @NonNull
    public final WebView webView;

    /**
     * Only bind creates instances, and only with both views present.
     */
    private FragMainHtmlBinding(@NonNull FrameLayout rootView, @NonNull LinearProgressIndicator progress,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.progress = progress;
        this.webView = webView;
    }
}
