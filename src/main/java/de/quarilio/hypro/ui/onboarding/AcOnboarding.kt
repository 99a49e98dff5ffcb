/*
 * Hosts the onboarding navigation graph and keeps its chrome in step with it: each destination
 * change shows or relabels the skip button and animates the indicator dots. Skip is forwarded to
 * the displayed FragOnbPage, which decides where to go. Back presses are offered to the displayed
 * fragment first.
 */
package de.quarilio.hypro.ui.onboarding

import android.os.Bundle
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.AcOnboardingBinding

@AndroidEntryPoint
class AcOnboarding : Hilt_AcOnboarding(AcOnboardingBinding::inflate),
    NavController.OnDestinationChangedListener {

    /**
     * Looked up on every access rather than cached; the cast throws if navHost holds anything but
     * a NavHostFragment.
     */
    private val navHostFragment get() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    /**
     * The fragment the nav host currently shows, or null; callers use safe casts because it need
     * not be a page.
     */
    private val currentNavigationFragment get() = navHostFragment.childFragmentManager.primaryNavigationFragment

    override fun AcOnboardingBinding.setupGUI() {
        val navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(this@AcOnboarding)

        btnSkip.setOnClickListener {
            (currentNavigationFragment as? FragOnbPage)?.skip()
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // index of the highlighted page indicator dot
        val activeDot: Int
        if (destination.id == R.id.fragOnbPage) {
            // A missing bundle falls back to Start, the same default FragOnbPageArgs uses.
            val page = arguments?.let { FragOnbPageArgs.fromBundle(it).page } ?: OnbPage.Start

            binding.btnSkip.isVisible = (page in listOf(OnbPage.GPS, OnbPage.Push, OnbPage.Finish))
            binding.btnSkip.setText(if (page == OnbPage.Finish) R.string.done else R.string.skip)
            // Dot 1 is kept for the non-page destination in the else branch, so the pages skip it:
            // Start is 0, Push is 2.
            activeDot = when (page) {
                OnbPage.Start -> 0
                OnbPage.Push -> 2
                OnbPage.GPS -> 3
                OnbPage.Finish -> 4
            }
        } else {
            binding.btnSkip.isVisible = false
            activeDot = 1
        }

        // The value of activeDot must match the order of the dot views: the active dot is full size
        // and the others are scaled to 0.4.
        binding.dots.children.forEachIndexed { index, view ->
            val scale = if (index == activeDot) 1f else .4f
            view.animate().scaleX(scale).scaleY(scale)
        }
    }

    override fun onBackPressed() {
        // Consumed only when the displayed fragment is a ViewBindingFragment whose handleBackPress
        // returns true; otherwise the default back handling runs.
        if ((currentNavigationFragment as? ViewBindingFragment<*>)?.handleBackPress() == true) return
        super.onBackPressed()
    }
}
