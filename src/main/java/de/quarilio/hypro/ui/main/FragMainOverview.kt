/*
 * Fills the device overview screen with the device name and type, four filter-state cards, a live
 * flow gauge and a consumption mini chart. setupGUI connects LiveData from the activity-scoped
 * MainViewModel and the fragment-scoped GraphViewModel and EventSourceViewModel to handlers that
 * redraw the cards. Discovery results are matched by serial against the loaded device, and the
 * matching address is handed to the event view model. onResume triggers fresh loads and turns
 * discovery on, and onPause turns it off again. Failed loads show a snackbar whose action repeats
 * the update.
 */
package de.quarilio.hypro.ui.main

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.github.mikephil.charting.data.Entry
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitCall
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.Constants
import de.quarilio.hypro.R
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.databinding.CardAmountFilteredBinding
import de.quarilio.hypro.databinding.CardDisinfectionBinding
import de.quarilio.hypro.databinding.CardFilterStatusBinding
import de.quarilio.hypro.databinding.CardFlowBinding
import de.quarilio.hypro.databinding.CardUsageDaysBinding
import de.quarilio.hypro.databinding.FragMainOverviewBinding
import de.quarilio.hypro.discovery.DiscoveryHandler
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.ui.progressObserver
import de.quarilio.hypro.ui.setup.AcSetupDevice
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.setMiniChartData
import de.quarilio.hypro.util.setupMiniChart
import de.quarilio.hypro.util.snackError
import de.quarilio.hypro.util.tzOffset
import de.quarilio.hypro.viewmodel.DevicesViewModel
import de.quarilio.hypro.viewmodel.EventSourceViewModel
import de.quarilio.hypro.viewmodel.GraphViewModel
import de.quarilio.hypro.viewmodel.MainViewModel
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.CurrentListing
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.State
import java.net.InetAddress
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.Job

@AndroidEntryPoint
class FragMainOverview : Hilt_FragMainOverview<FragMainOverviewBinding>(
    FragMainOverviewBinding::inflate
) {

    /**
     * Switched on and off in onResume and onPause, and its devicesLive map feeds
     * discoveredDevicesUpdated.
     */
    @Inject
    lateinit var discovery: DiscoveryHandler

    /**
     * Only deviceId is written here. It is set to -1 when the device request answers 404.
     */
    @Inject
    lateinit var prefs: Persistence

    /**
     * Set in init so the fade-through applies to both entering and leaving this fragment.
     */
    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    /**
     * Activity-scoped, so the loaded device and status are shared with other fragments of the same
     * activity.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private val devicesViewModel: DevicesViewModel by activityViewModels()

    /**
     * Fragment-scoped, so graph data and event-stream state are dropped together with this
     * fragment.
     */
    private val graphViewModel: GraphViewModel by viewModels()
    private val eventViewModel: EventSourceViewModel by viewModels()

    override fun FragMainOverviewBinding.setupGUI() {
        cardUsageDays.run {
            // The gauge ranges are set only once here, and displayState only sets values. The
            // texts are capped at the same Constants maximum that serves as the gauge max.
            cvUsageDays.threshold = 115f
            cvUsageDays.max = Constants.FILTER_AGE_MAX.toFloat()
        }
        cardAmountFiltered.run {
            cvAmountFiltered.threshold = 1800f
            cvAmountFiltered.max = Constants.FILTER_FLOW_MAX.toFloat()
        }

        cardFlow.cvFlow.apply {
            // Upper end of the flow gauge. FlowValue values are passed to the gauge without
            // clamping.
            max = 3f
        }

        cardNoDevice.setOnClickListener {
            selectDevice()
        }
        // Pull-to-refresh reloads the device, status and graph, but not the event stream.
        refresh.setOnRefreshListener {
            viewModel.update()
            graphViewModel.update()
        }

        //graph
        cardConsumption.chart.setupMiniChart()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment survives.
        viewModel.device.observe(viewLifecycleOwner, ::onDeviceResponse)
        viewModel.status.observe(viewLifecycleOwner, ::onDeviceStatusResponse)
        viewModel.running.observe(viewLifecycleOwner, refresh.progressObserver())

        graphViewModel.graph.observe(viewLifecycleOwner, ::graphResult)
        graphViewModel.running.observe(viewLifecycleOwner, cardConsumption.graphProgress.progressObserver())

        eventViewModel.connected.observe(viewLifecycleOwner, ::localDeviceConnected)
        eventViewModel.flow.observe(viewLifecycleOwner) {
            displayFlow(cardFlow, it)
        }

        discovery.devicesLive.observe(viewLifecycleOwner, ::discoveredDevicesUpdated)
    }

    private fun discoveredDevicesUpdated(devices: Map<InetAddress, DiscoveredDevice>) {
        // The serial is null while no device has loaded or after a failed load. This runs only
        // when the discovery map changes, not when the device changes.
        val serial = viewModel.device.value?.getOrNull()?.serial
        // find takes the first entry with an equal serial. With no match the address is null, and
        // that null is also passed on.
        val localDeviceAddress = devices.entries.find { it.value.serial == serial }?.key

        eventViewModel.setDeviceAddress(localDeviceAddress)
    }

    private fun localDeviceConnected(connected: Boolean) {
        // The activated type label marks a live local connection. displayDevice(null) clears it as
        // well.
        binding.tvType.isActivated = connected
        if(!connected) {
            binding.cardFlow.cvFlow.setValue(0f, true)
        }
    }

    private fun graphResult(response: RetrofitResponse<CurrentListing>) {
        // A failed call or missing values yields an empty list, which gives an empty chart and a
        // sum of 0.
        val items = response.getOrNull()?.values.orEmpty()

        // Missing fields become 0: timestamp null with value 2.5 gives Entry(0, 2.5).
        val entries = items.map { Entry(it.timestamp?.toFloat() ?: 0f, it.value ?: 0f) }
        // Summed as Double, so values 1.5 and 2.0 show as 3.5 through R.string.liter.
        val sum = items.sumOf { it.value?.toDouble() ?: 0.0 }

        val cardConsumption = binding.cardConsumption
        cardConsumption.chart.setMiniChartData(entries)

        cardConsumption.tvConsumption.setText(getString(R.string.liter, sum))
    }

    /**
     * The snackbar retry calls this method again, which launches a new job each time.
     */
    internal fun selectDevice(): Job = launchWhenResumed {
        progress(true)
        // A failed call offers a retry; only a successful answer without devices leads to the
        // setup screen.
        val deviceCountApiCall = retrofitCall { DeviceApi.getDevices(tzOffset) }
        // orEmpty also turns a failure into a count of 0, which is why the Success check must come
        // before the zero check.
        val deviceCount = deviceCountApiCall.getOrNull().orEmpty().size
        progress(false)

        if (deviceCountApiCall !is RetrofitResponse.Success) {
            snackError(R.string.snack_network_error) {
                selectDevice()
            }
        } else if (deviceCount == 0) {
            // finishAfterTransition does not stop this coroutine, so the setup activity is still
            // started right after.
            requireActivity().finishAfterTransition()

            val intent = Intent(requireContext(), AcSetupDevice::class.java)
            startActivity(intent, null)
        } else {
            val args = FragMainDeviceSelectArgs(isSelector = true)
            findNavController().navigate(R.id.fragMainDeviceSelect, args.toBundle())
        }
    }

    private fun onDeviceResponse(response: RetrofitResponse<Device>?) {
        when (response) {
            null -> displayDevice(null)
            is RetrofitResponse.Error,
            is RetrofitResponse.NoSuccess -> {
                // Only NoSuccess carries a code. On 404 the stored device id is cleared, yet the
                // retry snackbar is still shown.
                if (response is RetrofitResponse.NoSuccess && response.code == 404) {
                    prefs.deviceId = -1L
                }
                snackError(R.string.snack_network_error) {
                    viewModel.update()
                }
            }
            is RetrofitResponse.Success -> displayDevice(response.data)
        }
    }

    private fun onDeviceStatusResponse(response: RetrofitResponse<State>?) {
        when (response) {
            // A null status resets every card to zero and to the check text.
            null -> displayState(null)
            is RetrofitResponse.Error,
            is RetrofitResponse.NoSuccess -> snackError(R.string.snack_network_error) {
                viewModel.update()
            }
            is RetrofitResponse.Success -> displayState(response.data)
        }
    }

    private fun displayDevice(device: Device?) {
        with(binding) {
            // Refreshing is disabled until a device is present.
            refresh.isEnabled = device != null

            // Must run before the visibility changes below so that they animate.
            TransitionManager.beginDelayedTransition(root)
            grpDeviceInfo.isVisible = device != null

            cardNoDevice.isVisible = device == null

            if (device == null) {
                tvName.setText(R.string.no_device)
                tvType.isActivated = false
                tvType.setText(R.string.no_data)
            } else {
                tvName.text = device.displayname
                tvType.text = device.deviceType
            }
        }
    }

    private fun displayFlow(cardFlow: CardFlowBinding, event: EventSourceViewModel.FlowEvent) {
        when (event) {
            EventSourceViewModel.FlowEvent.None -> {
                // None jumps to zero without animation. LastValue animates to zero and also
                // reloads the device and status.
                cardFlow.cvFlow.setValue(0f, false)
            }
            is EventSourceViewModel.FlowEvent.FlowValue -> {
                cardFlow.cvFlow.setValue(event.value, true)
            }
            EventSourceViewModel.FlowEvent.LastValue -> {
                cardFlow.cvFlow.setValue(0f, true)
                viewModel.update()
            }
        }
        // The text is updated for every event kind from event.floatValue().
        cardFlow.tvFlow.text = resources.getString(R.string.liter_min, event.floatValue())
    }

    /**
     * Kotlin picks each overload below by the binding type of its first argument.
     */
    private fun displayState(state: State?) {
        displayState(binding.cardUsageDays, state)
        displayState(binding.cardAmountFiltered, state)
        displayState(binding.cardFilterStatus, state)
        displayState(binding.cardDisinfection, state)
    }

    private fun displayState(cardUsageDays: CardUsageDaysBinding, state: State?) {
        val daysOfUse = state?.filterAge ?: 0f
        // Resetting to 0 without animation first makes the animation always start from zero
        // instead of the previous value.
        cardUsageDays.cvUsageDays.setValue(0f, false)
        cardUsageDays.cvUsageDays.setValue(daysOfUse, true)
        // Rounded and capped only for the text: filterAge 12.4 shows as 12, and values above
        // FILTER_AGE_MAX show as the maximum.
        val days = getString(
            R.string.days_of_days,
            daysOfUse.roundToLong().coerceAtMost(Constants.FILTER_AGE_MAX),
            Constants.FILTER_AGE_MAX
        )
        cardUsageDays.tvUsageDays.text = getString(R.string.days, days)
    }

    private fun displayState(cardAmountFiltered: CardAmountFilteredBinding, state: State?) {
        val amountFiltered = state?.filterFlow ?: 0f
        cardAmountFiltered.cvAmountFiltered.setValue(0f, false)
        cardAmountFiltered.cvAmountFiltered.setValue(amountFiltered, true)
        val liters = getString(
            R.string.liter_of_liter,
            amountFiltered.coerceAtMost(Constants.FILTER_FLOW_MAX.toFloat()),
            Constants.FILTER_FLOW_MAX.toFloat()
        )
        cardAmountFiltered.tvAmountFiltered.text = getString(R.string.litres, liters)
    }

    private fun displayState(cardFilterStatus: CardFilterStatusBinding, state: State?) {
        // Only an exact 1f counts as OK. A null state or any other value shows the check text.
        val uvActive = state?.state == 1f
        val resourceId = if (uvActive) R.string.ok else R.string.check
        cardFilterStatus.ivFilterState.isActivated = uvActive
        cardFilterStatus.tvFilterState.setText(resourceId)
    }

    private fun displayState(cardDisinfection: CardDisinfectionBinding, state: State?) {
        // Comparing with true maps a null state or a null uvIntensity to the check text.
        val disinfectionActive = state?.uvIntensity == true
        val resourceId = if (disinfectionActive) R.string.ok else R.string.check
        cardDisinfection.ivDisinfection.isActivated = disinfectionActive
        cardDisinfection.tvDisinfection.setText(resourceId)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the device, status and graph before discovery is turned on.
        viewModel.update()
        graphViewModel.update()
        discovery.enabled = true
    }

    override fun onPause() {
        // Discovery is turned off before super.onPause, so no discovery updates are requested
        // while paused.
        discovery.enabled = false
        super.onPause()
    }
}
