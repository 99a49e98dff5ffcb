@file:JvmName("ProgressKt")

package de.quarilio.hypro.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.progressindicator.BaseProgressIndicator

fun AppCompatActivity.progress(visible: Boolean) = Progress.show(supportFragmentManager, visible)

fun AppCompatActivity.progressObserver(): Observer<Boolean> = Observer { progress(it) }

/**
 * The child manager ties the dialog to this fragment's lifecycle rather than the activity's.
 */
fun Fragment.progress(visible: Boolean) = Progress.show(childFragmentManager, visible)

fun Fragment.progressObserver() = Observer<Boolean> { progress(it) }

/**
 * true shows the indicator and false hides it.
 */
fun BaseProgressIndicator<*>.progressObserver(): Observer<Boolean> = Observer {
    if (it) show() else hide()
}

fun SwipeRefreshLayout.progressObserver(): Observer<Boolean> = Observer { isRefreshing = it }

/**
 * The dialog is hidden only when block returns normally; if it throws, progress(false) is skipped
 * and the dialog stays shown.
 */
fun <T> Fragment.withProgress(block: () -> T): T {
    progress(true)
    return block().also {
        progress(false)
    }
}
