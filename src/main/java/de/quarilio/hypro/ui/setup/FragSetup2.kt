/*
 * Shows the second setup page with the hint and progress hidden, the connect image, and only the
 * second text argument set from device_setup_2.
 */
package de.quarilio.hypro.ui.setup

import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupPageBinding

@AndroidEntryPoint
class FragSetup2 : Hilt_FragSetup2() {

  override fun FragSetupPageBinding.setupGUI() {

    setVisibility(showHint = false, showProgress = false)

    setImage(R.drawable.img_setup_2_connect)
    setText(null, getString(R.string.device_setup_2))
  }
}
