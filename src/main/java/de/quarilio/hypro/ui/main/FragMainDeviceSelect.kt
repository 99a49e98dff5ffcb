/*
 * Shows the user's devices in a swipeable list under a header, fed by the activity-scoped
 * DevicesViewModel. The fragment observes the view model's device response to fill the adapter and
 * its running flag to drive the pull-to-refresh spinner. Tapping a device either stores it as the
 * chosen device and returns to the overview, when opened as a selector, or opens the device detail
 * screen with a shared-element transition. Swiping a row asks for confirmation, deletes the device
 * through the API, and reloads the list on success.
 */
package de.quarilio.hypro.ui.main

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.postponeUntilLayout
import com.kroegerama.kaiteki.recyclerview.KaitekiSwipeCallback
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitCall
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.FragMainDeviceSelectBinding
import de.quarilio.hypro.ui.adapter.DeviceAdapter
import de.quarilio.hypro.ui.adapter.HeaderAdapter
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.JsonAdapters
import de.quarilio.hypro.util.getText
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import de.quarilio.hypro.viewmodel.DevicesViewModel
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.Device
import javax.inject.Inject

@AndroidEntryPoint
class FragMainDeviceSelect :
    Hilt_FragMainDeviceSelect<FragMainDeviceSelectBinding>(FragMainDeviceSelectBinding::inflate) {

    @Inject
    lateinit var json: JsonAdapters

    @Inject
    lateinit var prefs: Persistence

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    private val args: FragMainDeviceSelectArgs by navArgs()

    override fun FragMainDeviceSelectBinding.setupGUI() {
        postponeUntilLayout(recycler)

        recycler.adapter = ConcatAdapter(
            HeaderAdapter(getString(R.string.devices_list)),
            adapter
        )
        // touchHelper is lazy and calls requireContext, so it is first built here, once the
        // fragment is attached.
        touchHelper.attachToRecyclerView(recycler)

        refresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.devices.observe(viewLifecycleOwner) {
            deviceResponse(it)
        }

        viewModel.running.observe(viewLifecycleOwner) {
            refresh.isRefreshing = it
        }
    }

    /**
     * Lazy per fragment instance, so the same adapter and its items are reused when the view is
     * recreated.
     */
    private val adapter by lazy {
        DeviceAdapter(this::deviceClick)
    }

    /**
     * Scoped to the activity, so the device list and the running flag are shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<DevicesViewModel>()

    /**
     * Success with null data shows an empty list. A 404 also means no devices rather than a
     * failure. Any other code, or an Error, shows a snackbar whose retry calls refresh.
     */
    private fun deviceResponse(response: RetrofitResponse<List<Device>>) = with(response) {
        if (this is RetrofitResponse.Success) {
            adapter.setItems(data ?: emptyList())
        }
        if (this is RetrofitResponse.NoSuccess) {
            if (code == 404) {
                adapter.setItems(emptyList())
            } else {
                snackError(
                    R.string.snack_device_list_error,
                    retry = viewModel::refresh
                )
            }
        }
        if (this is RetrofitResponse.Error) {
            snackError(
                R.string.snack_device_list_error,
                retry = viewModel::refresh
            )
        }
    }

    private fun deviceClick(device: Device?, view: View) {
        device?.let {

            // In selector mode, popUpTo with inclusive set pops the existing overview entry and
            // everything above it, so the back stack ends with one fresh overview.
            if (args.isSelector) {
                prefs.deviceId = device.iddevice
                findNavController().navigate(
                    R.id.navOverview,
                    null,
                    navOptions {
                        popUpTo(R.id.navOverview) {
                            inclusive = true
                        }
                    }
                )
                return
            }

            // The detail screen receives the device as a JSON string plus the row's transition
            // name. The extras pair the tapped view with that name so it can animate into the
            // detail layout.
            val deviceStr = json.device.toJson(device)
            val args = FragMainDeviceArgs(
                deviceStr,
                view.transitionName
            ).toBundle()
            val extras = FragmentNavigatorExtras(
                view to view.transitionName
            )
            findNavController().navigate(R.id.fragMainDevice, args, null, extras)
        }
    }

    /* Swipe to delete */

    private val touchHelper by lazy {
        // Only a start-side swipe action is defined; the callback gets null for the other side.
        // The init block swaps the label's typeface after the base item is built.
        val swipeStart = object : KaitekiSwipeCallback.TextSwipeItem(
            requireContext(),
            R.color.red,
            R.drawable.ic_swipe_delete,
            R.string.swipe_delete,
            R.dimen.textL,
            R.color.white,
            ::swipeDelete
        ) {
            init {
                textPaint.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.gt_eesti_medium
                )
            }
        }
        ItemTouchHelper(
            KaitekiSwipeCallback(swipeStart, null)
        )
    }

    private fun swipeDelete(position: Int) {
        // Redraws the swiped row back in place, so it stays visible if the dialog is cancelled. It
        // only disappears after a successful delete and refresh.
        adapter.notifyItemChanged(position)
        // getOrNull ignores positions outside the current items. A null display name is shown as
        // an empty string in the message.
        adapter.items.getOrNull(position)?.let { device ->

            val msg = requireContext().getText(
                R.string.delete_device_confirm,
                device.displayname ?: ""
            )

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.swipe_delete)
                .setMessage(msg)
                .setPositiveButton(R.string.yes) { _, _ -> deleteDevice(device) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Runs as a coroutine once the fragment is resumed, with the progress indicator shown only
     * around the API call. Success reloads the list; NoSuccess or Error shows a snackbar with no
     * retry.
     */
    private fun deleteDevice(device: Device) = launchWhenResumed {
        progress(true)
        val response = retrofitCall { DeviceApi.deleteDevice(device.iddevice) }
        progress(false)

        if (response is RetrofitResponse.Success) {
            viewModel.refresh()
        }
        if (response is RetrofitResponse.NoSuccess || response is RetrofitResponse.Error) {
            snackError(R.string.snack_error_delete_device)
        }
    }
}
