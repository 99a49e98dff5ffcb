/*
 * Describes one Wi-Fi network; the annotation has Moshi use a dedicated adapter class.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiItem(
    val rssi: Int,
    val ssid: String,
    val bssid: String,
    val channel: Int,
    val secure: Boolean
)
