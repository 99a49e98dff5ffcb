/*
 * Holds the currently selected Device in LiveData. setDevice replaces it, and getIdDevice returns
 * its iddevice, or null until a device has been set.
 */
package de.quarilio.hypro.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import gmbh.wapp.specs.hypro.models.Device

class SingleDeviceViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle) : ViewModel() {


    private val _device = MutableLiveData<Device>()
    val device: LiveData<Device> get() = _device

    fun setDevice(device: Device) = _device.setValue(device)

    fun getIdDevice() = _device.value?.iddevice

}
