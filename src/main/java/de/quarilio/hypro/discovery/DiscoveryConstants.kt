/*
 * Holds the fixed values for network discovery: timings, timeout, port, multicast group and search
 * message.
 */
package de.quarilio.hypro.discovery

import java.net.InetAddress
import timber.log.Timber

object DiscoveryConstants {

    const val DISCOVERY_DELAY = 10_000L
    /**
     * Reuses the discovery delay, so both use 10_000.
     */
    const val UPDATE_DELAY = DISCOVERY_DELAY
    const val REACHABLE_TIMEOUT = 500
    const val PORT = 1919

    private const val ADDRESS_STRING = "239.255.255.250"

    // Multicast group used for discovery; null if it cannot be resolved
    val ADDRESS by lazy {
        try {
            InetAddress.getByName(ADDRESS_STRING)
        } catch (e: Exception) {
            Timber.w(e, "Could not get InetAddress for $ADDRESS_STRING")
            null
        }
    }

    const val SEARCH_MESSAGE = "HYPRO-SEARCH"
}
