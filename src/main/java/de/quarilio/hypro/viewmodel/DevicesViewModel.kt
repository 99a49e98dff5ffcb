/*
 * Fetches the device list through DeviceApi with the local time-zone offset and exposes its result
 * and loading state as LiveData. It also hands successful lists to OneSignalHandler.updateDevices.
 * The request is a listing kept in a MutableLiveData and tied to viewModelScope. refresh re-runs
 * it, and the observer set up in init forwards each new result.
 */
package de.quarilio.hypro.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kroegerama.kaiteki.retrofit.isRunning
import com.kroegerama.kaiteki.retrofit.result
import com.kroegerama.kaiteki.retrofit.retrofitListing
import com.kroegerama.kaiteki.retrofit.update

import de.quarilio.hypro.controller.OneSignalHandler
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.util.tzOffset

import gmbh.wapp.specs.hypro.api.DeviceApi

class DevicesViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val prefs: Persistence,
    private val oneSignal: OneSignalHandler
) : ViewModel() {

    private val devicesListing = MutableLiveData(retrofitListing(viewModelScope) {
        DeviceApi.getDevices(tzOffset)
    })

    val devices = devicesListing.result()
    val running = devicesListing.isRunning()

    fun refresh() {
        devicesListing.update()
    }

    init {
        // observeForever has no lifecycle owner, so this observer is never removed by a lifecycle.
        devices.observeForever {
            // A failed result leaves the tags as they are.
            it.getOrNull()?.let { devices -> oneSignal.updateDevices(devices) }
        }
    }
}
