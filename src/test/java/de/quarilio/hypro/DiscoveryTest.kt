/*
 * Robolectric test of local device discovery against a FilterDevice answering on the loopback
 * address. Each Wi-Fi up event makes the handler search again and publish a new map from addresses
 * to discovered devices, and the observer records every map in turn. The test follows one device
 * as it appears, changes after a setup call, drops out after an unparsable datagram and is lost
 * once the device is closed and pings go unanswered.
 */
package de.quarilio.hypro

import de.quarilio.hypro.discovery.DiscoveryConstants
import de.quarilio.hypro.discovery.DiscoveryHandler
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.util.JsonAdapters
import device.FilterDevice
import java.io.File
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    /**
     * Started when the test instance is built; setupToken 3 comes back as the third field of the
     * discovered device.
     */
    private val device = FilterDevice("HP-7", "HyPro", setupToken = 3).start()

    @After
    fun stop() = device.close()

    @Test
    fun discoveryFollowsNewChangedUnparsableAndLostDevices() {
        val discovery = DiscoveryHandler(RuntimeEnvironment.getApplication(), JsonAdapters(DependencyProvider.provideMoshi()))
        val seen = mutableListOf<Map<InetAddress, DiscoveredDevice>>()
        discovery.devicesLive.observeForever { seen += it }
        // Enabled after the observer is attached, so no published map is missed.
        discovery.enabled = true
        // each time the Wi-Fi comes up, discovery starts again and searches within 500 ms
        fun searched(count: Int) = wifiUp().also { waitUntil { seen.size == count } }
        val local = InetAddress.getByName("127.0.0.1")

        searched(1)
        assertEquals(DiscoveredDevice("HP-7", "HyPro", 3, "0"), seen[0][local])

        // A POST to /setup with a token header makes the next search report tokenAvailable as "1".
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/setup").header("token", "t").post(ByteArray(0).toRequestBody()).build())
            .execute().close()
        searched(2)
        assertEquals("1", seen[1][local]?.tokenAvailable)

        // The 7-byte text is sent to the discovery group and port; the map published for it is
        // empty rather than holding a half-read device.
        MulticastSocket().use { it.send(DatagramPacket("no json".toByteArray(), 7, DiscoveryConstants.ADDRESS, DiscoveryConstants.PORT)) }
        // No wifiUp here: the datagram alone makes the handler publish a third map.
        waitUntil { seen.size == 3 }
        assertTrue(seen[2].isEmpty())

        searched(4)
        device.close()
        // the device is off: nothing answers its address's pings (this namespace's loopback only)
        val echo = File("/proc/sys/net/ipv4/icmp_echo_ignore_all")
        // Writing 1 makes the kernel ignore echo requests until finally writes 0 back, so the
        // closed device's address does not answer the next search.
        echo.writeText("1")
        try {
            searched(5)
        } finally {
            echo.writeText("0")
        }
        assertTrue(seen[4].isEmpty())
        // Switched off at the end so discovery does not keep running after the test.
        discovery.enabled = false
    }
}
