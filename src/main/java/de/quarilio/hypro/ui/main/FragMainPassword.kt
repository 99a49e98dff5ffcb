/*
 * Lets the user change their password. doSave checks the three input fields, then sends the
 * current and new password through UserApi.putUserPassword inside launchWhenResumed, using the
 * user id from the persisted account. A progress indicator wraps the request. Success shows a
 * short snackbar and leaves the screen once it is dismissed; a failed response shows an error
 * snackbar.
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
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragMainPasswordBinding
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import gmbh.wapp.specs.hypro.api.UserApi
import javax.inject.Inject

@AndroidEntryPoint
class FragMainPassword : Hilt_FragMainPassword<FragMainPasswordBinding>(FragMainPasswordBinding::inflate) {

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    @Inject
    lateinit var prefs: Persistence

    override fun FragMainPasswordBinding.setupGUI() {
        btnForgotPassword.setOnClickListener {
            findNavController().navigate(R.id.fragMainPasswordHelp)
        }
        btnSave.setOnClickListener { doSave() }
    }

    private fun doSave() {
        val passwordCurrent = binding.edCurrentPassword.getString()
        val passwordNew = binding.edNewPassword.getString()
        val passwordConfirm = binding.edNewPasswordConfirm.getString()

        // The checks run in order and stop at the first failure. For example, a blank current
        // password together with mismatched new ones reports only the missing-password error.
        if (passwordCurrent.isBlank()) {
            snackError(R.string.snack_error_no_password)
            return
        }
        // Mismatch is checked before blankness, so two blank new entries pass here and are caught
        // by the next check.
        if (passwordNew != passwordConfirm) {
            snackError(R.string.snack_passwords_not_equal)
            return
        }
        if (passwordNew.isBlank()) {
            snackError(R.string.snack_password_empty)
            return
        }

        // If there is no stored account or user id, the save does nothing and shows no message.
        prefs.account?.userId?.let { userId ->
            launchWhenResumed {
                progress(true)

                val resResponse = retrofitCall {
                    UserApi.putUserPassword(userId, passwordCurrent, passwordNew)
                }
                // Progress is turned off before the result is examined, so it clears for every
                // outcome.
                progress(false)

                if (resResponse is RetrofitResponse.Success) {
                    // A custom duration passed to Snackbar.make is in milliseconds.
                    val snackbar = Snackbar.make(requireView(), R.string.change_password_success, 800)
                    snackbar.show()
                    // leave the screen once the success message is gone
                    snackbar.doOnDismiss {
                        // Popping inclusively removes this fragment itself, returning to the
                        // screen below it.
                        findNavController().popBackStack(R.id.fragMainPassword, true)
                    }
                }
                if (resResponse is RetrofitResponse.NoSuccess || resResponse is RetrofitResponse.Error) {
                    snackError(R.string.change_password_error)
                }
            }
        }
    }
}
