package de.quarilio.hypro

import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The phone's part, which Robolectric plays: its Wi-Fi, and its main thread while others work. */
object Phone {
    private val app get() = RuntimeEnvironment.getApplication()

    /** On the device's Wi-Fi: the gateway is 127.0.0.1 and each Wi-Fi callback hears the network is up. */
    fun wifiUp() {
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList()
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** Runs the main looper until [done] holds (fails after [ms]). */
    fun waitFor(ms: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (shadowOf(Looper.getMainLooper()).idle().let { !done() }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
