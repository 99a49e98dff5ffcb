/*
 * Shows the final setup page as success or error, chosen by the isOkay navigation argument, and
 * records that outcome in the shared SetupViewModel.
 */
package de.quarilio.hypro.ui.setup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupPageBinding
import de.quarilio.hypro.viewmodel.SetupViewModel

@AndroidEntryPoint
class FragSetupFinished : Hilt_FragSetupFinished() {

    private val args by navArgs<FragSetupFinishedArgs>()

    private val viewModel by activityViewModels<SetupViewModel>()

    override fun FragSetupPageBinding.setupGUI() {
        // This is stored as the page is set up, so anything reading isSuccess from the
        // activity-scoped model then sees this page's result.
        viewModel.isSuccess = args.isOkay
        setVisibility(showHint = false, showProgress = false)
        setImage(
            if (args.isOkay) R.drawable.img_setup_6_success else R.drawable.img_setup_6_error
        )
        // The title and text switch on the same flag as the image.
        setText(
            getString(
                if (args.isOkay) R.string.device_setup_finished_okay_title
                else R.string.device_setup_finished_error_title
            ),
            getString(
                if (args.isOkay) R.string.device_setup_finished_okay_text
                else R.string.device_setup_finished_error_text
            )
        )
    }
}
