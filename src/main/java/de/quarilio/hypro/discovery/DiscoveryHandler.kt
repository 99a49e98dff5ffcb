/*
 * Discovers devices on a Wi-Fi multicast group. While enabled, a callback on Wi-Fi networks starts
 * three workers when a network appears and stops them when it is lost. One coroutine sends a fixed
 * ping to the group at intervals. A listener thread parses replies as JSON into a map keyed by
 * sender address, and a second coroutine drops entries whose address fails a reachability check.
 * Every change to the map posts a copy to LiveData, and cancelJobs runs before each restart so old
 * workers and sockets are released.
 */
package de.quarilio.hypro.discovery

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.util.JsonAdapters
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The listener compares received text against this to skip the handler's own pings, since its
 * sockets join the same group they send to.
 */
private const val DISCOVERY_PING_TEXT = "HYPRO-SEARCH"

@Singleton
class DiscoveryHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: JsonAdapters
) {
    private var receiverThread: Thread? = null
    private var sendDiscoveryJob: Job? = null
    private var updateJob: Job? = null

    private val connectivityManager: ConnectivityManager? by lazy {
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    }

    /**
     * Concurrent because the listener thread writes it while the update coroutine copies it and
     * removes from it.
     */
    private val devices = ConcurrentHashMap<InetAddress, DiscoveredDevice>()

    private val _devicesLive = MutableLiveData<Map<InetAddress, DiscoveredDevice>>()
    val devicesLive: LiveData<Map<InetAddress, DiscoveredDevice>>
        get() = _devicesLive

    /**
     * Setting it registers or unregisters the Wi-Fi callback, and setting the current value again
     * does nothing, so the callback is not registered twice. Turning it off also stops all
     * workers.
     */
    var enabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            enableWifiListener(value)
        }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.d("onAvailable($network)")
            // Each call restarts the workers from scratch, because setEnabledInternal cancels any
            // running ones first.
            setEnabledInternal(true)
        }

        override fun onLost(network: Network) {
            Timber.d("onLost($network)")
            setEnabledInternal(false)
        }
    }

    private fun devicesChanged() {
        Timber.d("devices changed $devices")
        // Posts a copy, so observers get a snapshot that later writes to the map cannot change.
        // postValue allows the call from both the listener thread and the coroutines.
        _devicesLive.postValue(HashMap(devices))
    }

    private fun onMessageReceived(text: String, address: InetAddress, port: Int) {
        Timber.d("onMessageReceived($text, $address, $port)")
        val device = try {
            json.discoveredDevice.fromJson(text)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }

        Timber.d("device: $device")

        // A message that fails to parse removes the sender's entry. changed is true only if an
        // entry was removed or the stored device differs by equals, so a repeated identical reply
        // posts nothing.
        val changed = if (device == null) {
            devices.remove(address) != null
        } else {
            devices.put(address, device) != device
        }

        if (changed) devicesChanged()
    }

    private fun enableWifiListener(enabled: Boolean) {
        if (enabled) {
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        } else {
            cancelJobs()
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Interrupting the listener closes its socket, which unblocks receive. Cancelling the
     * discovery job closes that job's socket through invokeOnCompletion.
     */
    private fun cancelJobs() {
        sendDiscoveryJob?.cancel()
        updateJob?.cancel()
        receiverThread?.interrupt()
        sendDiscoveryJob = null
        updateJob = null
        receiverThread = null
    }

    private fun setEnabledInternal(enabled: Boolean) {
        cancelJobs()
        if (!enabled) return
        startDiscoveryJob()
        startUpdateJob()
        startReceiverJob()
    }

    private fun startDiscoveryJob() {
        val socket = createSocket() ?: return
        sendDiscoveryJob = CoroutineScope(Dispatchers.Default).launch {
            Timber.d("start discovery job")
            // The first ping goes out after 500 ms, then one every DISCOVERY_DELAY until
            // cancelled.
            delay(500L)
            while (isActive) {
                sendDiscovery(socket)
                delay(DiscoveryConstants.DISCOVERY_DELAY)
            }
        }.apply {
            // Runs on cancellation too, so the group is left and the socket closed whenever the job
            // stops.
            invokeOnCompletion {
                leaveGroupSafely(socket)
                socket.close()
                Timber.d(it, "discovery job completed")
            }
        }
    }

    private fun startUpdateJob() {
        updateJob = CoroutineScope(Dispatchers.Default).launch {
            Timber.d("start update job")
            while (isActive) {
                // Checks run over a copy, so the slow reachability calls never iterate the live
                // map. An address that throws counts as unreachable.
                val currentDevices = HashMap(devices)
                val lostDevices = mutableListOf<InetAddress>()
                currentDevices.forEach { (address, device) ->
                    if (!try {
                            address.isReachable(DiscoveryConstants.REACHABLE_TIMEOUT)
                        } catch (e: Exception) {
                            false
                        }
                    ) {
                        Timber.d("Device lost $device @$address")
                        lostDevices += address
                    } else {
                        Timber.d("Device is reachable $device @$address")
                    }
                }

                if (lostDevices.isNotEmpty()) {
                    lostDevices.forEach { devices.remove(it) }
                    devicesChanged()
                }

                delay(DiscoveryConstants.UPDATE_DELAY)
            }
        }.apply {
            invokeOnCompletion {
                Timber.d(it, "update job completed")
            }
        }
    }

    private fun startReceiverJob() {
        val socket = createSocket() ?: return
        // The thread is stored in receiverThread so cancelJobs can interrupt it later.
        DiscoveryListenerThread(socket, ::onMessageReceived)
            .apply { start() }
            .also { receiverThread = it }
    }

    private suspend fun sendDiscovery(socket: MulticastSocket) = withContext(Dispatchers.IO) {
        // The length uses character count, which equals the byte count for this ASCII text.
        val packet = DatagramPacket(
            DISCOVERY_PING_TEXT.toByteArray(),
            DISCOVERY_PING_TEXT.length,
            DiscoveryConstants.ADDRESS,
            DiscoveryConstants.PORT
        )
        try {
            socket.send(packet)
            Timber.d("discovery sent")
        } catch (e: Exception) {
            Timber.w(e, "could not send discovery packet")
        }
    }

    private fun createSocket(): MulticastSocket? {
        return try {
            // Both the sender and the listener bind this port through their own sockets. TTL 2
            // limits packets to two hops. Any failure returns null, and the caller then skips
            // starting its worker.
            val socket = MulticastSocket(DiscoveryConstants.PORT)
            socket.timeToLive = 2
            socket.joinGroup(DiscoveryConstants.ADDRESS)
            Timber.w("joined group")
            socket
        } catch (e: Exception) {
            Timber.w(e, "could not join group")
            null
        }
    }

    private fun leaveGroupSafely(socket: MulticastSocket) {
        try {
            socket.leaveGroup(DiscoveryConstants.ADDRESS)
            Timber.d("group left")
        } catch (e: Exception) {
            Timber.w(e, "could not leave group")
        }
    }

    private class DiscoveryListenerThread(
        private val socket: MulticastSocket,
        private val messageListener: (String, InetAddress, Int) -> Unit
    ) : Thread() {

        /**
         * Datagrams longer than 2048 bytes are truncated to the buffer.
         */
        private val buffer = ByteArray(2048)
        private val packet: DatagramPacket = DatagramPacket(buffer, buffer.size)

        /**
         * Closing the socket makes a blocked receive throw, so the loop can reach its
         * isInterrupted check and exit.
         */
        override fun interrupt() {
            socket.close()
            super.interrupt()
        }

        override fun run() {
            while (!isInterrupted) {
                try {
                    socket.receive(packet)
                } catch (e: Exception) {
                    Timber.w(e, "Could not receive packet.")
                    // Receive errors are logged and retried. After interrupt, the loop condition
                    // ends the thread.
                    continue
                }

                val text = String(buffer, 0, packet.length)
                Timber.d("UDP packet received $text")

                // ignore our own discovery pings
                if (text != DISCOVERY_PING_TEXT) {
                    messageListener(text, packet.address, packet.port)
                }

                // receive shrinks packet.length to the last datagram's size, so without this reset
                // the next datagram would be cut to that size.
                packet.length = buffer.size // reset packet for next receive cycle
            }
        }
    }
}
