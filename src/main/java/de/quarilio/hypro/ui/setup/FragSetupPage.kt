/*
 * Abstract base for setup pages that all share one inflated layout, which subclasses fill through
 * binding extension helpers for title and text, image, and hint or progress visibility. Pages
 * slide horizontally, and navigation is forwarded to the hosting AcSetupDevice activity.
 */
package de.quarilio.hypro.ui.setup

import androidx.annotation.DrawableRes
import androidx.core.text.parseAsHtml
import androidx.core.view.isGone
import com.google.android.material.transition.MaterialSharedAxis
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import de.quarilio.hypro.databinding.FragSetupPageBinding

abstract class FragSetupPage :
    ViewBindingFragment<FragSetupPageBinding>(FragSetupPageBinding::inflate),
    AcSetupDevice.CheckNext {

    /**
     * Forward axis for exit and enter, backward for reenter and return, so going back reverses the
     * slide direction.
     */
    init {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    /**
     * Default lets the wizard advance; subclasses may override to hold it back.
     */
    override fun requestNext() = true

    protected fun FragSetupPageBinding.setVisibility(showHint: Boolean, showProgress: Boolean) {
        tvHint.isGone = !showHint
        progress.isGone = !showProgress
        tvProgress.isGone = !showProgress
    }

    protected fun FragSetupPageBinding.setImage(@DrawableRes imageRes: Int) {
        ivImage.setImageResource(imageRes)
    }

    /**
     * A null string hides its view; otherwise it is parsed as HTML, so inline markup renders.
     */
    protected fun FragSetupPageBinding.setText(title: String?, text: String?) {
        tvTitle.isGone = title == null
        tvTitle.text = title?.parseAsHtml()
        tvText.isGone = text == null
        tvText.text = text?.parseAsHtml()
    }

    /**
     * If the host is not AcSetupDevice, the as? cast yields null and nothing happens;
     * requireActivity throws when detached.
     */
    protected fun gotoNext() = (requireActivity() as? AcSetupDevice)?.gotoNext(true)

    protected fun gotoFinish(success: Boolean) = (requireActivity() as? AcSetupDevice)?.gotoFinish(success)
}
