/*
 * UI helpers for titles, error messages and formatted text. A `TextSwitcher` shows the current
 * navigation destination's label as a title that fades between values. A fragment can show a red
 * error `Snackbar` with an optional retry action. `Context.getText` formats a string resource with
 * arguments while keeping its styling.
 */
package de.quarilio.hypro.util

import android.content.Context
import android.text.SpannedString
import android.text.TextUtils
import android.widget.TextSwitcher

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.google.android.material.snackbar.Snackbar

import de.quarilio.hypro.R

fun TextSwitcher.setupWithNavController(
    navController: NavController,
) {
    setInAnimation(context, android.R.anim.fade_in)
    setOutAnimation(context, android.R.anim.fade_out)
    val rex = """\{(\w+)\}""".toRegex()
    // Only destinations whose navigator is named "fragment" change the text; for all others the
    // previous title stays.
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
        if (destination.navigatorName != "fragment") {
            return@addOnDestinationChangedListener
        }
        val destLabel = destination.label
        if (destLabel == null) {
            setText(null)
        } else {
            // Each `{key}` becomes the string argument of that name, or empty if it is absent or
            // not a string; for example, "Device {name}" with name="Pump" gives "Device Pump".
            val label = rex.replace(destLabel) {
                arguments?.getString(it.groupValues[1]) ?: ""
            }
            setText(label)
        }
    }
}

fun Snackbar.errorStyle() = setBackgroundTint(ContextCompat.getColor(context, R.color.red))

fun Fragment.snackError(
    @StringRes errorRes: Int,
    length: Int = Snackbar.LENGTH_LONG,
    retry: (() -> Unit)? = null
) {
    Snackbar.make(requireView(), errorRes, length).run {
        errorStyle()
        if (retry != null) {
            setAction(R.string.retry) { retry() }
        }
        show()
    }
}

fun Context.getText(@StringRes id: Int, vararg args: Any): CharSequence {
    // The styled resource is turned into HTML so its spans survive `String.format`. String
    // arguments are HTML-escaped so characters like `<` show as text, not markup.
    val template = HtmlCompat.toHtml(SpannedString(getText(id)), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
    val encoded = args.map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()
    return HtmlCompat.fromHtml(
        String.format(template, *encoded),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )
}
