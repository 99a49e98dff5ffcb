/*
 * Maps a JSON object with snake_case keys onto a device record; serial and type are required, and
 * setup_token and token_avail may be absent or null.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveredDevice(
    @Json(name = "serial")
    val serial: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "setup_token")
    val setupToken: Long?,
    @Json(name = "token_avail")
    val tokenAvailable: String?
)
