/*
 * Hosts the main navigation screen by wiring the toolbar and bottom navigation to the controller
 * of the NavHostFragment. Each fragment destination is written to MainViewModel as a NavInfo. The
 * pairs of NavInfo and State observed from currentPageStatus drive displayState, which shows or
 * hides toolbar parts per destination. run sends a logged-out user to onboarding, and the back key
 * is first offered to the current fragment.
 */
package de.quarilio.hypro.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.AcMainBinding
import de.quarilio.hypro.model.NavInfo
import de.quarilio.hypro.network.LocalDeviceApi
import de.quarilio.hypro.ui.onboarding.AcOnboarding
import de.quarilio.hypro.ui.setup.AcSetupDevice
import de.quarilio.hypro.util.setupWithNavController
import de.quarilio.hypro.viewmodel.MainViewModel
import gmbh.wapp.specs.hypro.models.State
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AcMain : Hilt_AcMain(AcMainBinding::inflate),
    NavController.OnDestinationChangedListener {

    @Inject lateinit var deviceApi: LocalDeviceApi
    @Inject lateinit var prefs: Persistence

    /**
     * This is looked up on every access rather than cached, and the cast throws if R.id.navHost is
     * not a NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment

    /**
     * This is the fragment that navigation currently shows, or null when the host's child manager
     * has no primary navigation fragment.
     */
    private val currentNavigationFragment: Fragment?
        get() = navHostFragment.childFragmentManager.primaryNavigationFragment

    private val viewModel: MainViewModel by viewModels()

    override fun prepare() {
        setTheme(R.style.AppTheme)
    }

    override fun AcMainBinding.setupGUI() {
        val navController = navHostFragment.navController

        toolbar.appbarTitle.setupWithNavController(navController)
        toolbar.appbarMenu.setOnClickListener {
            navController.popBackStack()
        }
        // This activity finishes before setup starts, so leaving setup does not return here.
        toolbar.appbarAdd.setOnClickListener {
            finishAfterTransition()
            startActivity(Intent(this@AcMain, AcSetupDevice::class.java))

        }
        toolbar.appbarNotification.setOnClickListener {
            navController.navigate(R.id.fragMainNotifications)
        }

        // Every destination change now reaches onDestinationChanged, which updates
        // viewModel.currentPage.
        navController.addOnDestinationChangedListener(this@AcMain)
        bottomNav.setupWithNavController(navController)
        viewModel.currentPageStatus.observe(this@AcMain) { (info, state) ->
            displayState(info, state)
        }
    }

    private fun displayState(nav: NavInfo?, state: State?) {
        val root = binding.root
        // The visibility changes below are animated, while the nav host and its children are
        // excluded so page content does not animate.
        TransitionManager.beginDelayedTransition(
            root,
            AutoTransition().apply {
                excludeChildren(R.id.navHost, true)
            })
        val navigationId = nav?.id
        val arg = nav?.args
        Timber.d("$navigationId / $arg")
        // The whole toolbar is hidden only on navShop.
        binding.toolbar.root.isVisible =
            when (navigationId) {
                R.id.navShop -> false
                else -> true
            }
        // The back button is hidden on the top-level pages
        binding.toolbar.appbarMenu.isVisible =
            when (navigationId) {
                R.id.navOverview, R.id.navShop, R.id.navProfile -> false
                else -> true
            }
        // The button shows only on navOverview and only while prefs.deviceId differs from -1L.
        binding.toolbar.appbarNotification.isVisible = navigationId == R.id.navOverview
                && (prefs.deviceId != -1L)
        // On navOverview, an errorMessage of "  " keeps the badge hidden because blank counts as
        // no error, and a null state hides it too.
        binding.toolbar.badge.isVisible =
            (navigationId == R.id.navOverview) && (!state?.errorMessage.isNullOrBlank())
        binding.toolbar.appbarAdd.isVisible =
            when (navigationId) {
                R.id.fragMainDeviceSelect -> true
                else -> false
            }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The activity title is mirrored into the custom toolbar title view.
        binding.toolbar.appbarTitle.setText(title)
    }

    override fun run() {
        if (!prefs.isLoggedIn) {
            finishAfterTransition()
            startActivity(Intent(this, AcOnboarding::class.java))
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Other navigator types, such as dialogs, leave currentPage unchanged, so the toolbar
        // keeps the look of the page beneath them.
        if (destination.navigatorName == "fragment") {
            viewModel.currentPage = NavInfo(destination.id, arguments)
        }
    }

    override fun onBackPressed() {
        val f = currentNavigationFragment
        // A ViewBindingFragment that returns true consumes the press, and otherwise the activity's
        // default back handling runs.
        if (f is ViewBindingFragment<*> && f.handleBackPress())
            return
        super.onBackPressed()
    }

}
