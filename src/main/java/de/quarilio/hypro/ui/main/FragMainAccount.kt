/*
 * Account screen that shows the stored e-mail, opens the password screen and logs out after a
 * confirmation dialog. Hilt injects both fields before setupGUI runs, which relies on prefs.
 * Logout clears the stored login and the push tags, finishes the current activity and starts
 * onboarding.
 */
package de.quarilio.hypro.ui.main

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import com.kroegerama.kaiteki.setString
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.OneSignalHandler
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragMainAccountBinding
import de.quarilio.hypro.ui.onboarding.AcOnboarding
import javax.inject.Inject

@AndroidEntryPoint
class FragMainAccount : Hilt_FragMainAccount<FragMainAccountBinding>(FragMainAccountBinding::inflate) {

    @Inject
    lateinit var oneSignal: OneSignalHandler

    @Inject
    lateinit var prefs: Persistence

    /**
     * The transitions are set in the constructor so they already apply when the fragment is first
     * shown.
     */
    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun FragMainAccountBinding.setupGUI() {

        btnPassword.setOnClickListener {
            findNavController().navigate(R.id.fragMainPassword)
        }

        btnLogout.setOnClickListener {
            doLogout()
        }

        // Shows an empty field when no account is stored or it has no e-mail.
        edEmail.setString(prefs.account?.email ?: "")
    }

    private fun doLogout() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_question)
            .setPositiveButton(R.string.logout) { _, _ ->
                prefs.logout()
                oneSignal.deleteAllTags()
                // The hosting activity is finished and onboarding is started in its place, so Back
                // cannot return to the logged-out main screen.
                requireActivity().finishAfterTransition()

                val intent = Intent(requireContext(), AcOnboarding::class.java)
                startActivity(intent, null)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
