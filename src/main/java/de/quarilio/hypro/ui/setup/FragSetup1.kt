/*
 * Shows the first setup page with the hint visible, no progress, the start image, and both text
 * arguments null.
 */
package de.quarilio.hypro.ui.setup

import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupPageBinding

@AndroidEntryPoint
class FragSetup1 : Hilt_FragSetup1() {

  override fun FragSetupPageBinding.setupGUI() {

    setVisibility(showHint = true, showProgress = false)

    setImage(R.drawable.img_setup_1_start)
    setText(null, null)
  }
}
