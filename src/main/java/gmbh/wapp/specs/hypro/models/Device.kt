/*
 * Describes one device with its type, names, firmware strings, position, state, tokens and owning
 * user, and every property except iddevice is nullable and defaults to null.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * With generateAdapter set, Moshi codegen builds the JSON adapter, and iddevice, having a non-null
 * type and no default, must be present in the input.
 */
@JsonClass(generateAdapter = true)
data class Device(
        @Json(name = "createdAt")
    val createdAt: Date? = null,
        @Json(name = "deviceType")
    val deviceType: String? = null,
        @Json(name = "displayname")
    val displayname: String? = null,
        @Json(name = "firmwareString")
    val firmwareString: String? = null,
        @Json(name = "firmwareUpdateString")
    val firmwareUpdateString: String? = null,
        @Json(name = "iddevice")
    val iddevice: Long,
        @Json(name = "lastAction")
    val lastAction: Date? = null,
        @Json(name = "lat")
    val lat: Float? = null,
        @Json(name = "lon")
    val lon: Float? = null,
        @Json(name = "revision")
    val revision: String? = null,
        @Json(name = "serial")
    val serial: String? = null,
        @Json(name = "setupToken")
    val setupToken: String? = null,
        @Json(name = "state")
    val state: Float? = null,
        @Json(name = "updateTokens")
    val updateTokens: List<String>? = null,
        @Json(name = "user")
    val user: User? = null
)
