/*
 * Supplies the UI with a selected device's details, its current state, a combined running flag and
 * the saved page as LiveData. The device id from Persistence drives two Retrofit listings, and
 * each is rebuilt whenever the id changes. Their state and result streams are unwrapped with
 * switchMap and merged. update() reloads both listings.
 */
package de.quarilio.hypro.viewmodel

import android.os.Bundle
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.kroegerama.kaiteki.architecture.LiveDataMerger
import com.kroegerama.kaiteki.architecture.field
import com.kroegerama.kaiteki.retrofit.Listing
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.kroegerama.kaiteki.retrofit.retrofitListing
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.model.NavInfo
import de.quarilio.hypro.util.tzOffset
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.State

class MainViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle,
    prefs: Persistence
) : ViewModel() {

    private var _currentPage by handle.field<Bundle>(KEY_CURRENT_PAGE)
    /**
     * Watches the same handle key the currentPage setter writes, so setting a page emits here;
     * equal NavInfo values are dropped.
     */
    private val currentPageLive = handle.getLiveData<Bundle?>(
        KEY_CURRENT_PAGE,
        null
    ).map { NavInfo.fromBundle(it) }.distinctUntilChanged()

    private val deviceId = prefs.deviceIdLive()

    /**
     * An id of -1 yields null, so the switchMaps below fall back to false or a null response.
     */
    private val deviceListing = deviceId.map { id ->
        if (id == -1L) return@map null
        viewModelScope.retrofitListing {
            DeviceApi.getDevice(id, tzOffset)
        }
    }

    private val statusListing = deviceId.map { id ->
        if (id == -1L) return@map null
        viewModelScope.retrofitListing {
            DeviceApi.getCurrentDeviceState(id, tzOffset)
        }
    }

    private val deviceRunning = deviceListing.switchMap {
        it?.state?.map { it.isRunning } ?: MutableLiveData(false)
    }

    private val statusRunning = statusListing.switchMap {
        it?.state?.map { it.isRunning } ?: MutableLiveData(false)
    }

    /**
     * True if either listing reports running, e.g. device loading and state running gives true;
     * null counts as not running.
     */
    val running = LiveDataMerger.merge(deviceRunning, statusRunning) {
        one, two -> one == true || two == true
    }.distinctUntilChanged()

    val device = deviceListing.switchMap { it?.result?.map { it } ?: MutableLiveData<RetrofitResponse<Device>>(null) }
    val status = statusListing.switchMap { it?.result?.map { it } ?: MutableLiveData<RetrofitResponse<State>>(null) }

    /**
     * Pairs the page info with the State taken from the latest response by getOrNull.
     */
    val currentPageStatus = LiveDataMerger.merge(currentPageLive, status) { one, two -> one to two?.getOrNull() }

    fun update() {
        // A listing whose value is null, such as when no device is set, is skipped.
        deviceListing.value?.update()
        statusListing.value?.update()
    }

    /**
     * Stored in the SavedStateHandle as a Bundle, so it survives state restoration.
     */
    var currentPage: NavInfo?
        get() = NavInfo.fromBundle(_currentPage)
        set(value) {
            _currentPage = value?.toBundle()
        }

    companion object {
        private const val KEY_CURRENT_PAGE = "current.page"
    }
}
