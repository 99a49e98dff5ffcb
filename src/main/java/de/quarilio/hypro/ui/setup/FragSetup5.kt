/*
 * Waits for the device whose serial matches the one in the shared setup view model to appear in
 * discovery. It then registers the device with the backend, requests a device token, and hands
 * both to the device over the local network. Control runs from the discovery observer through
 * setupDevice, registerDevice, requestDeviceToken and finishDeviceSetup. Every failed or empty
 * step ends in gotoFinish(false). A timer started in setupGUI ends the page with failure unless
 * the observer cancels it first.
 */
package de.quarilio.hypro.ui.setup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitCall

import dagger.hilt.android.AndroidEntryPoint

import de.quarilio.hypro.Constants
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragSetupPageBinding
import de.quarilio.hypro.discovery.DiscoveryHandler
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.network.LocalDeviceApi
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.viewmodel.SetupViewModel

import gmbh.wapp.specs.hypro.api.AuthenticationApi
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.TokenSet

import java.net.InetAddress

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@AndroidEntryPoint
class FragSetup5 : Hilt_FragSetup5() {

    @Inject
    lateinit var deviceApi: LocalDeviceApi

    @Inject
    lateinit var discovery: DiscoveryHandler

    @Inject
    lateinit var prefs: Persistence

    private val viewModel by activityViewModels<SetupViewModel>()

    /**
     * Kept so the observer can cancel the pending failure once a match is found; stays null until
     * setupGUI runs.
     */
    private var timeout: Job? = null

    private val discoveryObserver = object : Observer<Map<InetAddress, DiscoveredDevice>> {
        override fun onChanged(devices: Map<InetAddress, DiscoveredDevice>) {
            // Only the first entry whose serial matches is used; updates without a match leave the
            // observer attached to check the next map.
            val device = devices.entries.find { entry -> entry.value.serial == viewModel.hyproSerial }
            if (device != null) {
                // Detach before starting setup so that later discovery updates cannot start a
                // second registration for the same device; the time limit ends with the search.
                discovery.devicesLive.removeObserver(this)
                timeout?.cancel()
                setupDevice(device)
            }
        }
    }

    override fun FragSetupPageBinding.setupGUI() {
        setVisibility(false, true)
        setImage(R.drawable.img_setup_5_search)
        setText(getString(R.string.device_setup_5_title), getString(R.string.device_setup_5_text))


        // Tied to the view lifecycle, so the observer is also removed when the view is destroyed,
        // even if no device was found.
        discovery.devicesLive.observe(viewLifecycleOwner, discoveryObserver)

        // give up if the device does not show up in time
        timeout = launchWhenResumed {
            // delay takes milliseconds, so the constant is read in milliseconds here.
            delay(Constants.FIND_DEVICE_TIMEOUT)
            gotoFinish(false)
        }
    }

    /**
     * The progress indicator covers the whole chain of registration, token request and local
     * setup, because each step awaits the next.
     */
    private fun setupDevice(entry: Map.Entry<InetAddress, DiscoveredDevice>): Job = launchWhenResumed {
        progress(true)
        registerDevice(entry.key, entry.value)
        progress(false)
    }

    private suspend fun registerDevice(address: InetAddress, discoDevice: DiscoveredDevice) {
        val response = retrofitCall {
            // Sent with iddevice 0; the later steps use only the iddevice of the returned Device.
            // For type "X" and serial " 42 " the display name is "X (42)".
            DeviceApi.postDevice(
                Device(
                    deviceType = discoDevice.type,
                    displayname = "${discoDevice.type} (${discoDevice.serial.trim()})",
                    iddevice = 0,
                    lat = viewModel.latitude,
                    lon = viewModel.longitude,
                    // a blank or "\b" serial counts as missing
                    serial = if (discoDevice.serial.isBlank() || discoDevice.serial.equals("\b", true)) "ANDROID-NO-SERIAL" else discoDevice.serial,
                    setupToken = discoDevice.setupToken?.toString()
                )
            )
        }
        // A success without a body is handled as a failure, the same as NoSuccess and Error.
        when (response) {
            is RetrofitResponse.Success -> {
                val device = response.data
                if (device == null)
                    gotoFinish(false)
                else
                    requestDeviceToken(address, device)
            }
            is RetrofitResponse.NoSuccess,
            is RetrofitResponse.Error -> gotoFinish(false)
        }
    }

    private suspend fun requestDeviceToken(address: InetAddress, device: Device) {
        val response = retrofitCall {
            // Uses the id assigned by the registration response, not the 0 that was sent.
            AuthenticationApi.getNewDeviceToken(device.iddevice)
        }
        when (response) {
            is RetrofitResponse.Success -> {
                val token = response.data
                if (token == null)
                    gotoFinish(false)
                else
                    finishDeviceSetup(address, token, device)
            }
            is RetrofitResponse.NoSuccess,
            is RetrofitResponse.Error -> gotoFinish(false)
        }
    }

    private suspend fun finishDeviceSetup(address: InetAddress, tokenSet: TokenSet, device: Device) {
        // Only a true result from the local device call stores the id; on false, persistence is
        // left unchanged.
        if (deviceApi.setupDevice(address, tokenSet, device)) {
            prefs.deviceId = device.iddevice
            gotoFinish(true)
        } else {
            gotoFinish(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Discovery is enabled only while the fragment is resumed, so searching stops when the
        // page is left.
        discovery.enabled = true
    }

    override fun onPause() {
        // Disabled before super.onPause so no discovery work continues while the fragment pauses.
        discovery.enabled = false
        super.onPause()
    }
}
