/*
 * Holds state for a device setup flow. The serial, Wi-Fi name, success flag and coordinates are
 * delegated to fields of the SavedStateHandle. A Wi-Fi list and a refreshing flag are exposed as
 * read-only LiveData. loadLocation and updateWifiList each launch a coroutine in viewModelScope,
 * so their work ends when the ViewModel is cleared.
 */
package de.quarilio.hypro.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kroegerama.kaiteki.architecture.field

import de.quarilio.hypro.controller.LocationProvider
import de.quarilio.hypro.model.WifiItem
import de.quarilio.hypro.network.LocalDeviceApi

import kotlinx.coroutines.launch

import timber.log.Timber

class SetupViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val deviceApi: LocalDeviceApi,
    private val locationProvider: LocationProvider
) : ViewModel() {

    var hyproSerial by handle.field<String?>()
    var wifiName by handle.field<String?>()
    var isSuccess by handle.field<Boolean?>()

    var latitude by handle.field<Float?>()
    var longitude by handle.field<Float?>()

    private val _wifiList = MutableLiveData<List<WifiItem>?>()
    val wifiList: LiveData<List<WifiItem>?> = _wifiList

    private val _wifiRefreshing = MutableLiveData(false)
    val wifiRefreshing: LiveData<Boolean> = _wifiRefreshing

    fun loadLocation() {
        viewModelScope.launch {
            try {
                val location = locationProvider.getLocation()
                Timber.d("got location $location")

                // Coordinates are narrowed from Double to Float, which keeps only about seven
                // significant digits.
                latitude = location.latitude.toFloat()
                longitude = location.longitude.toFloat()
            } catch (e: Exception) {
                Timber.w(e)
            }

        }

    }

    fun updateWifiList() {
        viewModelScope.launch {
            // The flag is set true before the suspending fetch and false after it, so observers
            // can show progress while the list loads.
            _wifiRefreshing.value = true
            _wifiList.value = deviceApi.getWifiList()
            _wifiRefreshing.value = false
        }
    }
}
