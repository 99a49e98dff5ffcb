/*
 * Shows the profile screen, with links to the account and device-selection screens, the stored
 * account's email and a count of connected devices. The count comes from the devices list in the
 * activity-scoped DevicesViewModel. That list is shared with other fragments of the activity, and
 * the count refreshes whenever the list is republished while this view exists.
 */
package de.quarilio.hypro.ui.main

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialFadeThrough
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragMainProfileBinding
import de.quarilio.hypro.util.plural
import de.quarilio.hypro.viewmodel.DevicesViewModel
import javax.inject.Inject

@AndroidEntryPoint
class FragMainProfile : Hilt_FragMainProfile<FragMainProfileBinding>(
    FragMainProfileBinding::inflate
) {

    @Inject
    lateinit var prefs: Persistence

    private val devicesViewModel: DevicesViewModel by activityViewModels()

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun FragMainProfileBinding.setupGUI() {
        cardAccount.setOnClickListener {
            findNavController().navigate(R.id.fragMainAccount)
        }
        cardDevices.setOnClickListener {
            findNavController().navigate(R.id.fragMainDeviceSelect)
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        devicesViewModel.devices.observe(viewLifecycleOwner) {
            // A failed result leaves the count as it was.
            it.getOrNull()?.let { devices -> updateDeviceCount(devices.size) }
        }
        // Without a stored account or email, the name field keeps its layout text.
        prefs.account?.email?.let {
            tvName.text = it
        }
    }

    private fun updateDeviceCount(count: Int) {
        binding.tvDeviceCount.text = requireContext().plural(
            count, R.string.device_connected_zero, R.plurals.pl_devices_connected
        )
    }
}
