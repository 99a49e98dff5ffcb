/*
 * Shows the error messages from the activity-wide MainViewModel status, or a fixed "none" text if
 * there are none. Pull-to-refresh calls viewModel.update, and the running flag controls the
 * refresh spinner.
 */
package de.quarilio.hypro.ui.main

import androidx.fragment.app.activityViewModels
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.nullIfBlank
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragMainNotificationsBinding
import de.quarilio.hypro.viewmodel.MainViewModel
import gmbh.wapp.specs.hypro.models.State

@AndroidEntryPoint
class FragMainNotifications : Hilt_FragMainNotifications<FragMainNotificationsBinding>(FragMainNotificationsBinding::inflate) {

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    private val viewModel: MainViewModel by activityViewModels()

    override fun FragMainNotificationsBinding.setupGUI() {
        refresh.setOnRefreshListener {
            viewModel.update()
        }

        // The spinner is set only from running, so it shows whatever starts the work, not only a
        // pull here.
        viewModel.running.observe(viewLifecycleOwner, refresh::setRefreshing)

        viewModel.status.observe(viewLifecycleOwner) {
            // A null status and a null getOrNull result both give showStatus null, which shows the
            // "none" text.
            showStatus(it?.getOrNull())
        }
    }

    private fun showStatus(state: State?) {
        // A null state, a missing message, or one that nullIfBlank turns into null all fall back
        // to the "none" string below.
        val errors = state?.errorMessage?.nullIfBlank()?.split("\n")?.joinToString("\n")
        binding.tvNotifications.text = errors ?: getString(R.string.error_messages_none)
    }
}
