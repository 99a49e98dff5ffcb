/*
 * Shows one device that arrives as JSON in the navigation arguments and lets the user rename it,
 * select it as the active device, or reset it once local discovery finds it on the network. The
 * argument device is loaded into a fragment-scoped view model. It is replaced whenever the shared
 * device list reloads with an entry of the same id, and the view model's device LiveData then
 * redraws the fields. Discovery is switched on only between onResume and onPause, and its results
 * show or hide the reset button. Rename and reset call the remote API in coroutines and refresh
 * the shared list on success.
 */
package de.quarilio.hypro.ui.main

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.closeKeyboard
import com.kroegerama.kaiteki.getString
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitCall
import com.kroegerama.kaiteki.setString
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.OneSignalHandler
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragMainDeviceBinding
import de.quarilio.hypro.discovery.DiscoveryHandler
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.network.LocalDeviceApi
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.JsonAdapters
import de.quarilio.hypro.util.errorStyle
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import de.quarilio.hypro.viewmodel.DevicesViewModel
import de.quarilio.hypro.viewmodel.SingleDeviceViewModel
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.Device
import java.net.InetAddress
import javax.inject.Inject

@AndroidEntryPoint
class FragMainDevice : Hilt_FragMainDevice<FragMainDeviceBinding>(FragMainDeviceBinding::inflate) {

    @Inject
    lateinit var deviceApi: LocalDeviceApi

    @Inject
    lateinit var discovery: DiscoveryHandler

    @Inject
    lateinit var json: JsonAdapters

    @Inject
    lateinit var oneSignal: OneSignalHandler

    @Inject
    lateinit var prefs: Persistence

    /**
     * Scoped to the activity, so calling refresh() here reloads the list that other fragments of
     * the same activity also observe.
     */
    private val viewModel: DevicesViewModel by activityViewModels()
    /**
     * Scoped to this fragment and holds the device currently on screen.
     */
    private val deviceViewModel: SingleDeviceViewModel by viewModels()

    private val args: FragMainDeviceArgs by navArgs()
    /**
     * Parsed once, on first access. The !! throws if the JSON decodes to null. Its serial and
     * iddevice are read later even after the view model holds newer data.
     */
    private val argDevice by lazy {
        json.device.fromJson(args.deviceJson)!!
    }

    /**
     * Matches discovered devices by serial, not by address, and uses the first match's address as
     * the reset target. The click listener is set again on every emission, so it always uses the
     * latest address.
     */
    private val discoveryObserver: Observer<Map<InetAddress, DiscoveredDevice>> =
        Observer { foundDevices ->
            val foundEntry = foundDevices.entries.firstOrNull {
                it.value.serial == argDevice.serial
            }
            if (foundEntry != null) {
                binding.btnReset.isVisible = true
                binding.btnReset.setOnClickListener {
                    resetDeviceQuestion(foundEntry.key, argDevice.iddevice)
                }
            } else {
                binding.btnReset.isVisible = false
            }
        }

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    /**
     * The transition name from the arguments pairs this root view with the shared element of the
     * previous screen.
     */
    override fun FragMainDeviceBinding.setupGUI() {
        root.transitionName = args.transitionName

        btnSaveName.setOnClickListener { saveName() }

        deviceViewModel.setDevice(argDevice)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.devices.observe(viewLifecycleOwner) { updateDevice(it) }
        deviceViewModel.device.observe(viewLifecycleOwner) { displayDevice(it) }
        discovery.devicesLive.observe(viewLifecycleOwner, discoveryObserver)
    }

    /**
     * Registers the container transform as the shared element enter transition and draws it over
     * the navHost view.
     */
    override fun prepare() {
        MaterialContainerTransform().apply {
            drawingViewId = R.id.navHost
            sharedElementEnterTransition = this
        }
    }

    /**
     * Fragt nach, bevor das Gerät zurückgesetzt wird
     */
    private fun resetDeviceQuestion(deviceAddr: InetAddress, idDevice: Long) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.device_reset_confirm)
            .setPositiveButton(R.string.yes) { _, _ ->
                resetDevice(deviceAddr, idDevice)
            }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    /**
     * Setzt das Gerät lokal zurück und löscht es anschließend über die API
     */
    private fun resetDevice(deviceAddr: InetAddress, idDevice: Long) = launchWhenResumed {
        progress(true)

        // The local reset runs first. If it fails, the server record is not touched and progress
        // is hidden before returning.
        val resetSuccess = deviceApi.resetDevice(deviceAddr)
        if (!resetSuccess) {
            snackError(R.string.snack_error_device)
            progress(false)
            return@launchWhenResumed
        }

        val apiSuccess = retrofitCall {
            DeviceApi.deleteDevice(idDevice)
        }

        // On success, the device is removed from OneSignal and the stored selection is set to -1.
        // The shared list is then reloaded and the back stack is popped to the overview, which
        // stays on the stack.
        if (apiSuccess is RetrofitResponse.Success) {
            //Gerät bei OneSignal entfernen
            oneSignal.removeDevice(idDevice)

            //Zurück auf DeviceId -1
            prefs.deviceId = -1L

            //Jetzt die HyPro Liste neu laden
            viewModel.refresh()

            //Zurück zur Übersicht
            findNavController().popBackStack(R.id.navOverview, false)


        }

        // A NoSuccess or an Error both show the network error. Progress is hidden afterwards in
        // every branch that reaches this point.
        if (apiSuccess is RetrofitResponse.NoSuccess || apiSuccess is RetrofitResponse.Error)
            snackError(R.string.snack_network_error)

        progress(false)
    }

    /**
     * Does nothing when the response carries no list or the list has no entry with this id, so the
     * screen keeps its last data.
     */
    private fun updateDevice(devicesResponse: RetrofitResponse<List<Device>>) {
        val currentDevice = devicesResponse.getOrNull()?.firstOrNull {
            it.iddevice == argDevice.iddevice
        } ?: return

        deviceViewModel.setDevice(currentDevice)
    }

    /**
     * Null display names show as empty text. The select listener is set again on each update, so
     * it stores the id of the newest device.
     */
    private fun displayDevice(device: Device) = binding.apply {
        edDeviceName.setString((device.displayname ?: "").trim())
        tvSerial.setText(device.serial?.trim())
        tvFirmware.setText(device.firmwareString)
        btnSelect.setOnClickListener {
            //In den Preferences merken und ins Overview wechseln
            prefs.deviceId = device.iddevice

            // Popping up to navOverview inclusive before navigating leaves exactly one fresh
            // overview on the back stack.
            findNavController().navigate(R.id.navOverview, null, navOptions {
                popUpTo(R.id.navOverview) {
                    inclusive = true
                }
            })
        }
    }

    private fun saveName() {
        closeKeyboard(binding.inputDeviceName)

        val newName = binding.edDeviceName.getString().trim()
        // Checked after trimming, so input such as "   " is rejected with an error snackbar.
        if (newName.isBlank()) {
            Snackbar.make(requireView(), R.string.device_rename_empty, Snackbar.LENGTH_LONG)
                .apply { show() }.errorStyle()
            return
        }

        // Returns without any message when the view model has no device id.
        val deviceId = deviceViewModel.getIdDevice() ?: return
        launchWhenResumed {
            progress(true)
            val response = retrofitCall {
                // The update sends only the new name and the id.
                DeviceApi.putDevice(
                    deviceId, Device(
                        displayname = newName,
                        iddevice = deviceId
                    )
                )
            }
            progress(false)

            if (response is RetrofitResponse.Success) {
                Snackbar.make(requireView(), R.string.device_rename_success, Snackbar.LENGTH_LONG)
                    .show()
                viewModel.refresh()
            }

            if (response is RetrofitResponse.NoSuccess || response is RetrofitResponse.Error) {
                Snackbar.make(requireView(), R.string.device_rename_error, Snackbar.LENGTH_LONG)
                    .apply { show() }.errorStyle()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Discovery runs only while this fragment is resumed. onPause switches it off again before
        // calling super.
        discovery.enabled = true
    }

    override fun onPause() {
        discovery.enabled = false
        super.onPause()
    }
}
