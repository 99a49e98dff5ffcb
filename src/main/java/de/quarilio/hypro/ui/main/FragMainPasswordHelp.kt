/*
 * Sends a password-recovery request for an email address the user enters. The save button first
 * checks the address locally, then calls UserApi.forgotPassword while the fragment is resumed,
 * with a progress indicator around the call. On success a short confirmation appears and the
 * screen closes when it is dismissed. A failed or erroring response shows an error snackbar.
 */
package de.quarilio.hypro.ui.main

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.doOnDismiss
import com.kroegerama.kaiteki.getString
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitCall
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragMainPasswordHelpBinding
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.isValidEmail
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import gmbh.wapp.specs.hypro.api.UserApi

@AndroidEntryPoint
class FragMainPasswordHelp : Hilt_FragMainPasswordHelp<FragMainPasswordHelpBinding>(
    FragMainPasswordHelpBinding::inflate
) {

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun FragMainPasswordHelpBinding.setupGUI() {
        btnSave.setOnClickListener {
            doSave()
        }
    }

    fun doSave() {
        val email = binding.edEmail.getString()
        // An invalid address stops here, so no request is sent.
        if (!email.isValidEmail()) {
            snackError(R.string.snack_invalid_email)
            return
        }

        launchWhenResumed {
            progress(true)

            val response = retrofitCall {
                UserApi.forgotPassword(email)
            }

            // Progress is switched off before the result is checked, so it ends for every outcome.
            progress(false)

            if (response is RetrofitResponse.Success) {
                // The duration 800 is taken as milliseconds.
                Snackbar.make(requireView(), R.string.forgot_password_sent, 800).apply {
                    show()
                    doOnDismiss {
                        // Inclusive popping removes this screen itself from the back stack.
                        findNavController().popBackStack(R.id.fragMainPasswordHelp, true)
                    }
                }
            }

            // Both non-success outcomes show the same message.
            if (response is RetrofitResponse.NoSuccess || response is RetrofitResponse.Error) {
                snackError(R.string.forgot_password_error)
            }
        }
    }
}
