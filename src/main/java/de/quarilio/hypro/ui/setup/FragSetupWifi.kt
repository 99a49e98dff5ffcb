/*
 * Collects Wi-Fi credentials during device setup and sends them to the device through
 * LocalDeviceApi. setupGUI loads the network list through the activity-scoped SetupViewModel,
 * observes the list and its refresh state, and reloads once more two seconds after the fragment
 * resumes. requestNext checks the inputs and starts an asynchronous send. Only a successful send
 * stores the name in the view model and advances the setup activity.
 */
package de.quarilio.hypro.ui.setup

import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionManager
import com.kroegerama.kaiteki.getString
import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragSetupWifiBinding
import de.quarilio.hypro.model.WifiItem
import de.quarilio.hypro.network.LocalDeviceApi
import de.quarilio.hypro.ui.progress
import de.quarilio.hypro.util.launchWhenResumed
import de.quarilio.hypro.util.snackError
import de.quarilio.hypro.viewmodel.SetupViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class FragSetupWifi : Hilt_FragSetupWifi(FragSetupWifiBinding::inflate), AcSetupDevice.CheckNext {

    @Inject
    lateinit var deviceApi: LocalDeviceApi

    private val viewModel: SetupViewModel by activityViewModels()

    override fun FragSetupWifiBinding.setupGUI() {
        // Restores a name stored by an earlier successful send, so it survives the fragment being
        // rebuilt.
        viewModel.wifiName?.let {
            edWifiName.setText(it, false)
        }

        btnRefresh.setOnClickListener {
            viewModel.updateWifiList()
        }

        viewModel.updateWifiList()

        viewModel.wifiList.observe(viewLifecycleOwner, ::displayWifiNames)

        // While a refresh runs, both inputs are disabled and the refresh button is hidden, so a
        // list cannot be replaced during editing.
        viewModel.wifiRefreshing.observe(viewLifecycleOwner) { refreshing ->
            TransitionManager.beginDelayedTransition(grpWifi)
            if (refreshing) {
                progress.show()
            } else {
                progress.hide()
            }

            btnRefresh.isGone = refreshing
            edWifiName.isEnabled = !refreshing
            edPassword.isEnabled = !refreshing
        }

        // refresh the list once more after a short delay while showing progress
        launchWhenResumed {
            progress(true)
            delay(2000)
            viewModel.updateWifiList()
            progress(false)
        }
    }

    private fun displayWifiNames(wifiList: List<WifiItem>?) {
        // A null list means loading failed. The snackbar action retries, and the new result comes
        // back here through the wifiList observer.
        if (wifiList == null) {
            snackError(R.string.snack_wifi_list_error) {
                viewModel.updateWifiList()
            }
            return
        }

        val adapter = getAdapter(wifiList)

        binding.edWifiName.apply {
            // Keeps the typed or restored name when a new list arrives. Passing false suppresses
            // filtering.
            setText(text, false)
            setAdapter(adapter)
        }
    }

    private fun getAdapter(wifiList: List<WifiItem>): ArrayAdapter<String> {
        // The strongest signal comes first, so an RSSI of -40 is listed before -70. Duplicate
        // SSIDs are kept.
        val items = wifiList
            .sortedByDescending { it.rssi }
            .map { it.ssid }

        return object : ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1,
            items
        ) {
            /**
             * This filter ignores the typed constraint and always returns every item, so the
             * dropdown shows all networks whatever text is entered.
             */
            override fun getFilter(): Filter {
                return object : Filter() {
                    override fun performFiltering(constraint: CharSequence?): FilterResults {
                        val results = FilterResults()
                        results.values = items
                        results.count = items.size
                        return results
                    }

                    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Always returns false, so the activity does not advance right away. Advancing happens later
     * in gotoNext, once the device accepts the config.
     */
    override fun requestNext(): Boolean {
        val wifi = binding.edWifiName.getString()
        val password = binding.edPassword.getString()
        // Whitespace-only input counts as blank and is rejected.
        if (wifi.isBlank() || password.isBlank()) {
            snackError(R.string.snack_enter_credentials)
            return false
        }
        submitWifiConfig(wifi, password)

        return false
    }

    private fun submitWifiConfig(wifi: String, password: String) {
        launchWhenResumed {
            if (deviceApi.sendWifiConfig(wifi, password)) {
                viewModel.wifiName = wifi
                gotoNext()
            } else {
                snackError(R.string.snack_error_submit_wifi_config)
            }
        }
    }

    private fun gotoNext() {
        // If the host is not AcSetupDevice, as? gives null and nothing happens.
        val setupActivity = requireActivity() as? AcSetupDevice
        setupActivity?.gotoNext(true)
    }
}
