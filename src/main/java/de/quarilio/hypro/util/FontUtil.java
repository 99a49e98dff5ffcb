package de.quarilio.hypro.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import timber.log.Timber;

/**
 * Helper class for working with custom fonts.
 */
public class FontUtil {

    /**
     * Retrieves a Typeface specified in android:fontFamily. If nothing specified fall back to
     * Typeface.DEFAULT.
     *
     * @param context The Context.
     * @param style the Typeface style (NORMAL, BOLD, etc.)
     * @return An instance of a Typeface
     */
    public static Typeface getThemeTypeface(Context context, int style) {
        // Grab the font family resource id from the theme.
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, theme references are followed down to the final value.
        context.getTheme().resolveAttribute(android.R.attr.fontFamily, typedValue, true);
        int fontRes = typedValue.resourceId;
        // resourceId stays 0 when the attribute is unset or holds no resource. The requested style
        // is then ignored.
        if (fontRes == 0) {
            return Typeface.DEFAULT;
        } else {
            // getFont may throw if the resource is missing or unloadable. The fallback still keeps
            // the requested style.
            try {
                return Typeface.create(ResourcesCompat.getFont(context, fontRes), style);
            } catch (Exception e) {
                Timber.w(e, "Using FontFamily fallback");
                return Typeface.defaultFromStyle(style);
            }
        }
    }
}
