/*
 * Hosts the device setup wizard: a navigation host whose destination changes set up the shared
 * Back, Next and Close buttons. Next calls gotoNext(false), which lets the current fragment veto
 * through CheckNext and then follows a fixed step order. gotoFinish jumps to the result screen
 * with a success flag. From there the wizard either leaves for the main activity or pops back to
 * the first step to retry. Location permission is requested at setup when the stored preference
 * asks for it, and a grant makes the view model load the location.
 */
package de.quarilio.hypro.ui.setup

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kroegerama.kaiteki.onClick
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.AcSetupBinding
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.viewmodel.SetupViewModel
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AcSetupDevice :
  Hilt_AcSetupDevice(AcSetupBinding::inflate), NavController.OnDestinationChangedListener {

  @Inject
  lateinit var prefs: Persistence

  private val viewModel: SetupViewModel by viewModels()
  /**
   * The launcher is registered at construction because registerForActivityResult must be called
   * before the activity reaches STARTED.
   */
  private val requestPermission: ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)
  internal val navHostFragment: NavHostFragment
    get() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
  private val currentNavigationFragment: Fragment?
    get() = navHostFragment
      .childFragmentManager
      .primaryNavigationFragment

  override fun AcSetupBinding.setupGUI() {

    navHostFragment.navController.addOnDestinationChangedListener(this@AcSetupDevice)

    // Next stays disabled while the view model reports a wifi refresh in progress.
    viewModel.wifiRefreshing.observe(this@AcSetupDevice) { btnNext.isEnabled = !it }
    if (prefs.location) {
      requestPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
  }

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    binding.run {

      // The nav host is excluded, so this transition animates only the button bar and not the
      // fragment swap.
      val animation = AutoTransition().apply { excludeChildren(R.id.navHost, true) }
      TransitionManager.beginDelayedTransition(root, animation)

      btnClose.onClick { askClose() }
      // Back is hidden on step 1, step 5 and the result screen.
      btnBack.isVisible = destination.id !in listOf(R.id.fragSetup1, R.id.fragSetup5, R.id.fragSetupFinished)
      btnNext.isVisible = destination.id != R.id.fragSetup5
      btnNext.setText(
        when (destination.id) {
          R.id.fragSetup1 -> R.string.start
          R.id.fragSetupFinished -> {
            // The label is Finish only when the arguments hold isOkay == true; a false flag or
            // missing arguments give Retry.
            val success = arguments?.let { FragSetupFinishedArgs.fromBundle(it) }
            if (success?.isOkay == true) {
              R.string.finish
            } else {
              R.string.retry
            }
          }
          else -> R.string.next
        }
      )
      btnBack.onClick {
        navHostFragment.navController.popBackStack()
      }
      btnNext.onClick {
        gotoNext(false)
      }
    }
  }

  interface CheckNext {
    fun requestNext(): Boolean
  }

  /**
   * Passing force = true skips the CheckNext veto.
   */
  fun gotoNext(force: Boolean) {

    if (!force) {
      val current = currentNavigationFragment
      if (current is CheckNext) {
        if (current.requestNext().not()) {
          return
        }
      }
    }

    // Each step maps to its successor, for example fragSetup3 goes to fragSetupWifi and then to
    // fragSetup4. Any other destination, including step 5, yields null, so no navigation happens.
    val moveTo = when (navHostFragment.navController.currentDestination?.id) {
      R.id.fragSetup1 -> R.id.fragSetup2
      R.id.fragSetup2 -> R.id.fragSetup3
      R.id.fragSetup3 -> R.id.fragSetupWifi
      R.id.fragSetupWifi -> R.id.fragSetup4
      R.id.fragSetup4 -> R.id.fragSetup5
      R.id.fragSetupFinished -> {
        // isSuccess of true or null exits to AcMain; only an explicit false restarts.
        if (viewModel.isSuccess != false) {
          finishAfterTransition()
          startActivity(Intent(this@AcSetupDevice, AcMain::class.java))
        } else {
          // inclusive = false keeps fragSetup1 on the stack, so the wizard restarts at step 1.
          navHostFragment.navController.popBackStack(R.id.fragSetup1, false)
        }

        null
      }
      else -> null
    }
    moveTo?.also {
      navHostFragment.navController.navigate(it)
    }
  }

  fun gotoFinish(success: Boolean) {

    val args = FragSetupFinishedArgs(success)
    navHostFragment.navController.navigate(R.id.fragSetupFinished, args.toBundle())
  }

  internal fun askClose() {
    MaterialAlertDialogBuilder(this)
      .setTitle(R.string.cancel_setup)
      .setMessage(R.string.cancel_setup_message)
      .setPositiveButton(R.string.yes) { _, _ ->
        finishAfterTransition()
        startActivity(Intent(this@AcSetupDevice, AcMain::class.java))
      }
      .setNegativeButton(R.string.cancel, null)
      .show()
  }

  private fun onPermissionResult(isGranted: Boolean) {

    Timber.d("onPermissionResult($isGranted)")
    // The preference is checked again here, so a grant only loads the location while the setting
    // is still on.
    if (isGranted && prefs.location) {
      viewModel.loadLocation()
    }
  }

  /**
   * System back is ignored whenever the Back button is hidden.
   */
  override fun onBackPressed() {
    if (binding.btnBack.isVisible) {
      super.onBackPressed()
    }
  }
}
