// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** The current text of the field as a plain string ("" when there is none). */
fun EditText.getString(): String = text?.toString().orEmpty()

fun EditText.setString(value: String) = setText(value)

/** Null for a null or blank string, otherwise the string itself. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

fun View.onClick(block: (View) -> Unit) = setOnClickListener { block(it) }

/** Runs [block] once the snackbar has been dismissed, for whatever reason. */
fun Snackbar.doOnDismiss(block: () -> Unit): Snackbar = addCallback(object : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        block()
    }
})

/** Hides the soft keyboard shown for [view]'s window and takes the focus from it. */
fun Fragment.closeKeyboard(view: View) {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

/** Postpones the enter transition until [view] is laid out and about to be drawn. */
fun Fragment.postponeUntilLayout(view: View) {
    postponeEnterTransition()
    view.doOnPreDraw { startPostponedEnterTransition() }
}

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Intent.clearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

inline fun bundle(block: Bundle.() -> Unit): Bundle = Bundle().apply(block)

/** Density-independent pixels to pixels, using the system display metrics. */
fun Int.dpToPxF(): Float = this * Resources.getSystem().displayMetrics.density
