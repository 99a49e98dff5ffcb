/*
 * Shows a setup page asking the user to join the device's Wi-Fi, then reads the device serial over
 * the local device API on the next request. A serial that is found is stored in the
 * activity-scoped SetupViewModel before moving on. A null serial shows an error snackbar and keeps
 * the user on this page.
 */
package de.quarilio.hypro.ui.setup

import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupPageBinding
import de.quarilio.hypro.network.LocalDeviceApi
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import de.quarilio.hypro.viewmodel.SetupViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@AndroidEntryPoint
class FragSetup3: Hilt_FragSetup3() {

    @Inject lateinit var deviceApi: LocalDeviceApi

    private val viewModel by activityViewModels<SetupViewModel>()
    override fun FragSetupPageBinding.setupGUI() {
        setVisibility(showHint = false, showProgress = false)
        setImage(R.drawable.img_setup_3_wifi)
        setText(null, getString(R.string.device_setup_3))
    }

    /**
     * Returns false straight away; moving on happens later through gotoNext in checkForWifi, once
     * a serial has arrived.
     */
    override fun requestNext(): Boolean {
        checkForWifi()
        return false
    }

    private fun checkForWifi(): Job = launchWhenResumed {
        progress(true)
        val deviceSerial = deviceApi.getDeviceSerial()
        progress(false)
        if (deviceSerial == null) {
            snackError(R.string.snack_not_connected_to_hypro_wifi)
        } else {
            viewModel.hyproSerial = deviceSerial
            gotoNext()
        }
    }
}
