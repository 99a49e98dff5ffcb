/*
 * Shows the connect step, filling the wifiName from the activity-scoped SetupViewModel into the
 * page text.
 */
package de.quarilio.hypro.ui.setup

import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupPageBinding
import de.quarilio.hypro.viewmodel.SetupViewModel

@AndroidEntryPoint
class FragSetup4: Hilt_FragSetup4() {

    private val viewModel by activityViewModels<SetupViewModel>()

    override fun FragSetupPageBinding.setupGUI() {
        setVisibility(showHint = false, showProgress = false)
        setImage(R.drawable.img_setup_4_connect)
        // A null wifiName is formatted as an empty string, so the text still renders without a
        // network name.
        setText(getString(R.string.device_setup_4_title),
            getString(R.string.device_setup_4_text,
                viewModel.wifiName ?: ""))
    }
}
