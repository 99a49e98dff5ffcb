/*
 * Brings the Robolectric Wi-Fi into the joined state that the setup code waits for, by setting the
 * DHCP gateway and then telling the registered callbacks.
 */
package de.quarilio.hypro

import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The phone's Wi-Fi, which Robolectric plays: joined to the device's network, whose gateway is
 * 127.0.0.1, and every registered Wi-Fi callback hears that the network is available.
 */
fun wifiUp() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
    // toList copies the callbacks first, so a callback that registers or unregisters while being
    // told does not change the list being iterated.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList()
        .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
}
