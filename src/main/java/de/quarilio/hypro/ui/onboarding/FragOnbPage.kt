/*
 * Renders one onboarding page from its navigation argument and moves the flow on. Next and the
 * activity's skip button both go through doNext, and differ only in whether the page's action runs
 * first. Push stores the notification flag, and GPS asks for coarse location and stores the
 * answer; each then advances as a skip would. Finish closes the activity and opens device setup or
 * the main screen.
 */
package de.quarilio.hypro.ui.onboarding

import android.Manifest
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragOnbPageBinding
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.setup.AcSetupDevice
import javax.inject.Inject

@AndroidEntryPoint
class FragOnbPage : Hilt_FragOnbPage(FragOnbPageBinding::inflate) {

    /**
     * Forward navigation slides one way along the X axis, and back navigation uses the reversed
     * direction.
     */
    init {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    private val args by navArgs<FragOnbPageArgs>()

    override fun FragOnbPageBinding.setupGUI() {
        val page = args.page

        tvTitle.setText(page.titleRes)
        ivImage.setImageResource(page.imageRes)

        // Pages without a subtitle hide the view, so it takes no space.
        page.subtitleRes?.also {
            tvSubtitle.isVisible = true
            tvSubtitle.setText(it)
        } ?: run {
            tvSubtitle.isVisible = false
        }

        // The message string is parsed as HTML, so markup in the resource shows as formatting.
        tvMessage.text = HtmlCompat.fromHtml(getString(page.messageRes), HtmlCompat.FROM_HTML_MODE_LEGACY)

        btnNext.setText(page.buttonRes)
        btnNext.setOnClickListener {
            doNext(true)
        }
    }

    fun skip() = doNext(false)

    /**
     * doAction is true for the Next button and false for skip. Start ignores it and always opens
     * the login destination.
     */
    private fun doNext(doAction: Boolean) {
        val navController = findNavController()
        when (args.page) {
            OnbPage.Start -> navController.navigate(R.id.fragOnbLogin)
            OnbPage.Push -> if (doAction) setupPush() else {
                navController.navigate(R.id.fragOnbPage, FragOnbPageArgs(OnbPage.GPS).toBundle())
            }
            OnbPage.GPS -> if (doAction) setupGPS() else {
                navController.navigate(R.id.fragOnbPage, FragOnbPageArgs(OnbPage.Finish).toBundle())
            }
            // Next leads to AcSetupDevice, and skip (labelled done on this page) leads to AcMain.
            OnbPage.Finish -> {
                requireActivity().finishAfterTransition()
                if (doAction) {
                    startActivity(Intent(requireContext(), AcSetupDevice::class.java))
                } else
                    startActivity(Intent(requireContext(), AcMain::class.java))

            }
        }

    }

    @Inject
    lateinit var prefs: Persistence

    private fun setupPush() {
        prefs.notifications = true
        skip()
    }

    private fun setupGPS() {
        requestPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ::onPermissionResult
    )

    /**
     * A denial still advances: the flag is stored as false and the flow moves on to Finish.
     */
    private fun onPermissionResult(hasPermission: Boolean) {
        prefs.location = hasPermission
        skip()
    }

}
