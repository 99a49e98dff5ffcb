/*
 * Shows and hides one blocking progress dialog, found by a fragment tag, and adds helpers that let
 * activities, fragments and LiveData observers drive it. Progress.show looks the tag up in the
 * given FragmentManager and adds or removes the dialog only when the requested state differs, so
 * repeated calls with the same flag do nothing. Activities use their supportFragmentManager and
 * fragments their childFragmentManager, so each host keeps its own dialog. The indicator and
 * swipe-refresh observers map the same Boolean onto those views instead.
 */
package de.quarilio.hypro.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.BaseProgressIndicator
import de.quarilio.hypro.R

class Progress : DialogFragment() {
    /**
     * Cancelling is turned off on both the dialog and the fragment, so back presses and outside
     * taps do not dismiss it; show(fm, false) removes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.WrapContentDialog)
            .setView(R.layout.progress)
            .setCancelable(false)
            .create()
    }

    init {
        isCancelable = false
    }

    companion object {
        private const val TAG = "dlg.progress"

        fun show(fm: FragmentManager, visible: Boolean) {
            val dialog = fm.findFragmentByTag(TAG)
            // Example: visible=true with the tag already present gives true == true, so a second
            // dialog is not added.
            if (visible == (dialog != null))
                return
            if (dialog != null)
                fm.beginTransaction().remove(dialog).commit()
            else
                Progress().show(fm, TAG)
        }
    }
}

fun AppCompatActivity.progress(visible: Boolean) = Progress.show(supportFragmentManager, visible)

fun AppCompatActivity.progressObserver(): Observer<Boolean> = Observer { progress(it) }

fun Fragment.progress(visible: Boolean) = Progress.show(childFragmentManager, visible)

fun Fragment.progressObserver() = Observer<Boolean> { progress(it) }

fun BaseProgressIndicator<*>.progressObserver(): Observer<Boolean> = Observer {
    if (it) show() else hide()
}

fun SwipeRefreshLayout.progressObserver(): Observer<Boolean> = Observer { isRefreshing = it }

/**
 * Runs block on the calling thread between showing and hiding the dialog; if block throws, the
 * exception passes out before progress(false) runs, and the dialog stays shown.
 */
fun <T> Fragment.withProgress(block: () -> T): T {
    progress(true)
    return block().also {
        progress(false)
    }
}
