/*
 * Small helpers: a cached offset from UTC, a coroutine launcher tied to a fragment's view
 * lifecycle, email validation and quantity text with separate zero wording.
 */
package de.quarilio.hypro.util

import android.content.Context
import android.util.Patterns

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import java.time.OffsetDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Current offset from UTC in minutes, computed once
val tzOffset by lazy { OffsetDateTime.now().offset.totalSeconds / 60 }

/**
 * Uses `viewLifecycleOwner`, so it must be called while the fragment's view exists; the job is
 * cancelled when that view is destroyed.
 */
fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job {
    return viewLifecycleOwner.lifecycleScope.launchWhenResumed(block)
}

@Suppress("NOTHING_TO_INLINE")
inline fun String.isValidEmail(): Boolean {
    return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun Context.plural(value: Int, @StringRes zeroRes: Int, @PluralsRes pluralRes: Int): String =
    when (value) {
        // For example, value 0 uses `zeroRes`, while 3 picks the plural form for 3 and passes 3 as
        // its format argument.
        0 -> getString(zeroRes)
        else -> resources.getQuantityString(pluralRes, value, value)
    }
