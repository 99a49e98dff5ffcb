/*
 * Loads daily water statistics for the device whose id Persistence currently holds and exposes the
 * result and loading state as LiveData. Each distinct device id is mapped to a new retrofit
 * listing bound to viewModelScope, so switching devices starts a fresh request. update re-runs the
 * request for the current listing.
 */
package de.quarilio.hypro.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.kroegerama.kaiteki.retrofit.isRunning
import com.kroegerama.kaiteki.retrofit.result
import com.kroegerama.kaiteki.retrofit.retrofitListing
import com.kroegerama.kaiteki.retrofit.update

import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.util.tzOffset

import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.GetWaterStatsTimeUnit

class GraphViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle,
    prefs: Persistence
) : ViewModel() {

    /**
     * distinctUntilChanged stops a repeated id from building a new listing and sending another
     * request.
     */
    private val deviceIdLive = prefs.deviceIdLive().distinctUntilChanged()
    /**
     * The map transformation is lazy: it runs only while graph or running has an active observer,
     * and it creates one listing per emitted id.
     */
    private val graphListing = deviceIdLive.map { deviceId ->
        retrofitListing(viewModelScope) {
            DeviceApi.getWaterStats(
                deviceId,
                GetWaterStatsTimeUnit.DAY,
                0,
                tzOffset,
                1
            )
        }
    }

    val graph = graphListing.result()
    val running = graphListing.isRunning()

    fun update() {
        graphListing.update()
    }

}
