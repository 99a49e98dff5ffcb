/*
 * Serves one onboarding screen in three modes (sign in, register and password reset) by switching
 * which views are visible, and reads the current mode back from that visibility instead of storing
 * it. setupGUI wires the buttons and starts in login mode. The main button then sends the click to
 * one of three request routines, chosen by the mode at the time of the click. Each routine reads
 * the form, runs a Retrofit call inside launchWhenResumed with the progress indicator around it,
 * and maps success, non-success HTTP codes and errors to snackbars. A 409 from any of them leads
 * to a prompt that can resend the validation mail.
 */
package de.quarilio.hypro.ui.onboarding

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import com.kroegerama.kaiteki.closeKeyboard
import com.kroegerama.kaiteki.doOnDismiss
import com.kroegerama.kaiteki.getString
import com.kroegerama.kaiteki.retrofit.retrofitCall
import com.kroegerama.kaiteki.setString
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragOnbLoginBinding
import de.quarilio.hypro.model.Account
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.errorStyle
import de.quarilio.hypro.util.isValidEmail
import de.quarilio.hypro.util.launchWhenResumed
import gmbh.wapp.specs.hypro.ApiAuthInterceptor
import gmbh.wapp.specs.hypro.api.AuthenticationApi
import gmbh.wapp.specs.hypro.api.UserApi
import gmbh.wapp.specs.hypro.models.LoginUserClientType
import gmbh.wapp.specs.hypro.models.TokenSet
import gmbh.wapp.specs.hypro.models.User
import javax.inject.Inject

@AndroidEntryPoint
class FragOnbLogin : Hilt_FragOnbLogin<FragOnbLoginBinding>(FragOnbLoginBinding::inflate) {

    /**
     * Forward shared-axis X transitions for exit and enter, and backward ones for reenter and
     * return, so the slide direction follows the direction of navigation.
     */
    init {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    // The current mode is derived from which views are visible
    private val mode: Mode
        get() = when {
            // The order of checks matters. The create-account button is visible only in LOGIN and
            // the confirm field only in REGISTER, so when both are hidden the mode is RESTORE. Any
            // change to the visibility table in setMode must keep these two views distinct per
            // mode, or this getter will misread the mode.
            binding.btnCreateAccount.visibility == View.VISIBLE -> Mode.LOGIN
            binding.inputPasswordConfirm.visibility == View.VISIBLE -> Mode.REGISTER
            else -> Mode.RESTORE
        }

    /**
     * The mode is read when the button is clicked, so the same button logs in, registers or
     * requests a reset, depending on what setMode last showed.
     */
    override fun FragOnbLoginBinding.setupGUI() {
        btnLogin.setOnClickListener {
            closeKeyboard(it)
            when (mode) {
                Mode.LOGIN -> startLogin()
                Mode.REGISTER -> startRegister()
                Mode.RESTORE -> startRestore()
            }
        }

        btnForgotPassword.setOnClickListener {
            setMode(Mode.RESTORE)
        }
        btnCreateAccount.setOnClickListener {
            setMode(Mode.REGISTER)
        }
        // Sets up the initial visibility. Without it, the derived mode would depend only on the
        // defaults in the layout.
        setMode(Mode.LOGIN)
    }


    /**
     * Unlike register and restore, login runs no local check on the mail or password before
     * sending them.
     */
    private fun startLogin(){
        val mail = binding.edEmail.getString()
        val password = binding.edPassword.getString()

        launchWhenResumed {
            // The credentials are set as basic auth just before loginUser and cleared right after
            // it returns, before the result is inspected. That way the clear happens for every
            // returned outcome: success, non-success or error.
            ApiAuthInterceptor.setBasicAuth(mail,password)
            progress(true)
            val result = retrofitCall {
                AuthenticationApi.loginUser(LoginUserClientType.APP)
            }
            progress(false)
            ApiAuthInterceptor.clearBasicAuth()
            result.onSuccess {
                // A success with no body ends the coroutine silently: no account is stored, no
                // snackbar is shown and no navigation happens.
                val tokenSet: TokenSet = data ?: return@launchWhenResumed
                // The account pairs the mail as typed with the token set from the response.
                prefs.account = Account(mail, tokenSet)
                // 800 is a custom duration in milliseconds. Navigation to the onboarding page with
                // the Push argument waits for the dismiss, so it happens about 0.8 s after show
                // unless the snackbar is dismissed sooner.
                Snackbar.make(requireView(), R.string.login_success, 800)
                    .apply {
                        show()
                        doOnDismiss{
                            findNavController().navigate(
                                R.id.fragOnbPage,
                                FragOnbPageArgs(OnbPage.Push).toBundle()
                            )
                        }
                    }
            }.onNoSuccess {
                // For login, 403 shows the admin error, 409 opens the mail-not-validated prompt,
                // and any other non-success code shows the generic login error.
                when (code) {
                    403 -> {
                        Snackbar.make(requireView(), R.string.login_error_admin, Snackbar.LENGTH_LONG)
                            .apply {
                                show()
                                errorStyle()
                            }
                    }
                    409 -> onMailNotValidated()
                    else -> {
                         Snackbar.make(requireView(), R.string.login_error, Snackbar.LENGTH_LONG)
                            .apply {
                                show()
                                errorStyle()
                            }
                    }
                }
            }.onError {
                Snackbar.make(requireView(), R.string.snack_network_error, Snackbar.LENGTH_LONG)
                    .apply {
                        show()
                        errorStyle()
                    }
            }
        }
    }

    private fun startRegister(){
        val mail = binding.edEmail.getString()
        val password = binding.edPassword.getString()
        val password2 = binding.edPasswordConfirm.getString()

        // Only the mail format and whether the two passwords match are checked here. For example,
        // two empty password fields count as matching. Each failed check shows an error and
        // returns before any network call.
        if (!mail.isValidEmail()) {
            Snackbar.make(requireView(), R.string.snack_invalid_email, Snackbar.LENGTH_LONG).apply {
                show()
                errorStyle()
            }
            return
        }
        if (password != password2) {
            Snackbar.make(requireView(), R.string.onboarding_password_match_error, Snackbar.LENGTH_LONG).apply {
                show()
                errorStyle()
            }
            return
        }

        // The new user is sent as a one-element list. The response is then judged only by its
        // first element.
        val newUser = User(mail,0,password)

        launchWhenResumed {
            progress(true)
            val result = retrofitCall {UserApi.postUsers(listOf(newUser))}
            progress(false)

            result.onSuccess {
                // A null or empty response body is treated as a failure even though the HTTP call
                // succeeded.
                if(data?.firstOrNull() == null){
                    Snackbar.make(requireView(), R.string.register_error, Snackbar.LENGTH_LONG)
                        .apply {
                            show()
                            errorStyle()
                        }
                }else{
                    // 2000 is a duration in milliseconds. Switching to LOGIN clears the password
                    // field, so the user must type the password again, while the mail stays filled
                    // in.
                    Snackbar.make(requireView(), R.string.register_success, 2000).apply {
                        show()
                        setMode(Mode.LOGIN)
                    }
                }

            }.onNoSuccess {
                when (code) {
                    // For registration, 403 means the mail already exists. This differs from
                    // login, where 403 shows the admin error.
                    403 -> {
                        Snackbar.make(requireView(), R.string.register_error_mail_exists, Snackbar.LENGTH_LONG)
                            .apply {
                                show()
                                errorStyle()
                            }
                    }
                    409 -> onMailNotValidated()
                    else -> {
                        Snackbar.make(requireView(), R.string.register_error, Snackbar.LENGTH_LONG)
                            .apply {
                                show()
                                errorStyle()
                            }
                    }
                }
            }.onError {
                Snackbar.make(requireView(), R.string.snack_network_error, Snackbar.LENGTH_LONG)
                    .apply {
                        show()
                        errorStyle()
                    }
            }
        }
    }

    private fun startRestore() {
        val mail = binding.edEmail.getString()
        // Restore needs only a well-formed mail, and the password fields are hidden in this mode.
        if (!mail.isValidEmail()) {
            Snackbar.make(requireView(), R.string.snack_invalid_email, Snackbar.LENGTH_LONG).apply {
                show()
                errorStyle()
            }
            return
        }

        launchWhenResumed {
            progress(true)
            val result = retrofitCall {UserApi.forgotPassword(mail)}
            progress(false)

            result.onSuccess {
                Snackbar.make(requireView(), R.string.restore_success, Snackbar.LENGTH_LONG)
                    .apply {
                        show()
                        // Returning to LOGIN after a successful request also clears the password
                        // field, as every setMode call does.
                        setMode(Mode.LOGIN)
                    }
            }.onNoSuccess {
                // There is no 403 branch here. Non-success codes other than 409 and the error
                // branch both show the same restore error.
                when (code) {
                    409 -> onMailNotValidated()
                    else -> {
                        Snackbar.make(requireView(), R.string.restore_error, Snackbar.LENGTH_LONG)
                            .apply {
                                show()
                                errorStyle()
                            }
                    }
                }
            }.onError {
                Snackbar.make(requireView(), R.string.restore_error, Snackbar.LENGTH_LONG)
                    .apply {
                        show()
                        errorStyle()
                    }
            }
        }
    }

    private fun onMailNotValidated() {
        Snackbar.make(requireView(), R.string.mail_not_validated, Snackbar.LENGTH_LONG).apply {
            // Tapping the action starts resendValidate. Here errorStyle is applied before show,
            // unlike the other snackbars.
            setAction(R.string.validate) { resendValidate() }
            errorStyle()
            show()
        }
    }

    private fun resendValidate() {
        launchWhenResumed {
            progress(true)
            // The mail is read when the action is tapped, not taken from the failed request. If
            // the field was edited in between, the resend uses the new value.
            val result = retrofitCall {UserApi.resendMailVerification(binding.edEmail.getString())}
            progress(false)
            result.onSuccess {
                Snackbar.make(requireView(), R.string.validation_mail_sent, Snackbar.LENGTH_LONG)
                    .apply {
                        show()
                    }
            }.onNoSuccess {
                when (code){
                    // 404 means the server does not know the mail. Every other non-success code
                    // falls back to the network error message.
                    404 ->{
                        Snackbar.make(requireView(), R.string.unknown_mail, Snackbar.LENGTH_LONG)
                            .apply { show(); errorStyle() }
                    }
                    else -> {
                        Snackbar.make(requireView(), R.string.snack_network_error, Snackbar.LENGTH_LONG)
                            .apply { show(); errorStyle() }
                    }
                }

            }.onError {
                Snackbar.make(requireView(), R.string.snack_network_error, Snackbar.LENGTH_LONG)
                    .apply { show(); errorStyle() }
            }
        }
    }



    /**
     * Every call clears the password field first, even when the mode does not change. The confirm
     * field is not cleared, so its text survives mode switches.
     */
    private fun setMode(mode: Mode) = with(binding) {
        edPassword.setString("")
        // Must run before the visibility changes below, so the transition captures the starting
        // state of the container and animates the switch.
        TransitionManager.beginDelayedTransition(container)

        when (mode) {
            // Each branch sets the visibility of every toggled view, so the result never depends
            // on the previous mode. LOGIN only hides the subtitle and leaves its text unchanged.
            Mode.LOGIN -> {
                tvTitle.setText(R.string.sign_in)
                tvSubtitle.visibility = View.GONE
                inputPassword.visibility = View.VISIBLE
                inputPasswordConfirm.visibility = View.GONE
                btnLogin.setText(R.string.login)
                btnForgotPassword.visibility = View.VISIBLE
                tvCreateAccountHeader.visibility = View.VISIBLE
                btnCreateAccount.visibility = View.VISIBLE
            }
            Mode.REGISTER -> {
                tvTitle.setText(R.string.onboarding_new_account_title)
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.setText(R.string.onboarding_new_account_subtitle)
                inputPassword.visibility = View.VISIBLE
                inputPasswordConfirm.visibility = View.VISIBLE
                btnLogin.setText(R.string.register)
                btnForgotPassword.visibility = View.GONE
                tvCreateAccountHeader.visibility = View.GONE
                btnCreateAccount.visibility = View.GONE
            }
            Mode.RESTORE -> {
                tvTitle.setText(R.string.onboarding_restore_title)
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.setText(R.string.onboarding_restore_subtitle)
                inputPassword.visibility = View.GONE
                inputPasswordConfirm.visibility = View.GONE
                btnLogin.setText(R.string.next)
                btnForgotPassword.visibility = View.GONE
                tvCreateAccountHeader.visibility = View.GONE
                btnCreateAccount.visibility = View.GONE
            }
        }
    }

    /**
     * Used only as a transient value. The real state lives in view visibility and is read back
     * through the mode getter.
     */
    private enum class Mode {
        LOGIN, REGISTER, RESTORE
    }


    /**
     * Field-injected by Hilt. It is used only to store the account after a successful login.
     */
    @Inject
    lateinit var prefs: Persistence

    /**
     * In REGISTER or RESTORE, back returns to LOGIN and consumes the event by returning true. In
     * LOGIN it is left to the base class.
     */
    override fun handleBackPress(): Boolean {
        return if (mode != Mode.LOGIN) {
            setMode(Mode.LOGIN)
            true
        } else {
            super.handleBackPress()
        }
    }
}
