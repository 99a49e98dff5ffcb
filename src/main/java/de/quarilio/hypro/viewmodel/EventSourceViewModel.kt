/*
 * Keeps a server-sent event connection to a device's /events endpoint and turns its "flow"
 * messages into a LiveData of FlowEvent, alongside a connected flag. setDeviceAddress decides
 * whether to open, replace or drop the connection. The EventHandler callbacks then post the open
 * or closed state and route flow JSON through handleFlowJson, which parses and clamps the value
 * before handleFlowValue publishes it. At most one EventSource and one reset job are held, and the
 * old one is closed or cancelled before its replacement starts. onCleared closes the connection
 * when the ViewModel is discarded.
 */
package de.quarilio.hypro.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.quarilio.hypro.Constants
import de.quarilio.hypro.eventsource.EventHandler
import de.quarilio.hypro.eventsource.EventSource
import de.quarilio.hypro.eventsource.MessageEvent
import de.quarilio.hypro.util.JsonAdapters

import java.net.InetAddress
import java.net.URI

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class EventSourceViewModel @ViewModelInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val json: JsonAdapters
) : ViewModel() {

    /**
     * None is the state before any reading arrives, FlowValue carries a reading, and LastValue
     * marks that no new reading came within the reset delay. floatValue maps both non-value states
     * to 0f.
     */
    sealed class FlowEvent {
        object None : FlowEvent()
        data class FlowValue(val value: Float) : FlowEvent()
        object LastValue : FlowEvent()

        fun floatValue() =
            when (this) {
                None -> 0f
                is FlowValue -> value
                LastValue -> 0f
            }
    }

    private val _flow = MutableLiveData<FlowEvent>(FlowEvent.None)
    val flow: LiveData<FlowEvent> get() = _flow

    private val _connected = MutableLiveData(false)
    val connected: LiveData<Boolean> get() = _connected

    private var eventSource: EventSource? = null
    private var flowResetJob: Job? = null

    private val eventHandler = object : EventHandler {
        override fun onOpen() {
            Timber.d("onOpen()")
            // postValue works from any thread, so these callbacks need not run on the main thread.
            _connected.postValue(true)
        }

        override fun onClosed() {
            Timber.d("onClosed()")
            _connected.postValue(false)
        }

        override fun onMessage(event: String?, messageEvent: MessageEvent?) {
            Timber.d("onMessage($event, ${messageEvent?.data})")
            // Only events named "flow" with non-null data are handled. Other event names are only
            // logged.
            when (event) {
                "flow" -> messageEvent?.data?.let {
                    handleFlowJson(it)
                }
            }
        }

        override fun onComment(comment: String?) {
            Timber.d("onComment($comment)")
        }

        override fun onError(t: Throwable?) {
            Timber.w(t, "onError($t)")
        }
    }

    fun setDeviceAddress(deviceAddress: InetAddress?) {
        if (deviceAddress == null) {
            clearEventSource()
            return
        }
        val newUri = URI.create("http://${deviceAddress.hostAddress}/events")
        if (eventSource?.uri == newUri) return
        startEventSource(newUri)
    }

    private fun startEventSource(uri: URI?) {
        Timber.d("startEventSource($uri)")
        clearEventSource()
        // The old source is closed before this null check, so a null uri leaves no connection
        // open.
        uri ?: return
        EventSource.Builder(eventHandler, uri).build().apply {
            start()
        }.let { eventSource = it }
    }

    override fun onCleared() {
        // Set directly rather than posted, so the flag reads false at once, before the source is
        // closed.
        _connected.value = false
        clearEventSource()
    }

    private fun clearEventSource() {
        eventSource?.close()
        eventSource = null
    }

    // Shows the value, then falls back to LastValue after 2 s without a new one
    private fun handleFlowValue(flowValue: Float) {
        // Cancelling the previous job drops its pending LastValue post, so the 2 s timer restarts
        // with each reading and a steady stream never shows LastValue.
        flowResetJob?.cancel()
        flowResetJob = viewModelScope.launch {
            _flow.postValue(FlowEvent.FlowValue(flowValue))
            delay(2_000)
            _flow.postValue(FlowEvent.LastValue)
        }
    }

    private fun handleFlowJson(jsonString: String) {
        // A parse exception or a null adapter result (which trips !!) becomes 0f. The value is
        // then clamped to 0..MAX_FLOW, so a negative reading shows as 0f.
        val newValue = (try {
            json.flowData.fromJson(jsonString)!!.flow.toFloat()
        } catch (e: Exception) {
            Timber.w(e)
            null
        } ?: 0f).coerceIn(0f, Constants.MAX_FLOW)
        handleFlowValue(newValue)
    }

}
