package de.quarilio.hypro.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.quarilio.hypro.R

class Progress : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.WrapContentDialog)
            .setView(R.layout.progress)
            .setCancelable(false)
            .create()
    }

    init {
        // DialogFragment applies this flag to its dialog, so without it the dialog could be
        // dismissed despite setCancelable(false).
        isCancelable = false
    }

    companion object {
        private const val TAG = "dlg.progress"

        fun show(fm: FragmentManager, visible: Boolean) {
            val dialog = fm.findFragmentByTag(TAG)
            // Nothing to do when the dialog's presence already matches the request, so repeated
            // true calls never stack dialogs.
            if (visible == (dialog != null))
                return
            if (dialog != null)
                fm.beginTransaction().remove(dialog).commit()
            else
                Progress().show(fm, TAG)
        }
    }
}
