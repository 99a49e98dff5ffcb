/*
 * Carries an optional float value with optional from and to dates and an integer timestamp, and
 * every property defaults to null when omitted.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DataPoint(
        @Json(name = "from")
    val from: Date? = null,
        @Json(name = "timestamp")
    val timestamp: Int? = null,
        @Json(name = "to")
    val to: Date? = null,
        @Json(name = "value")
    val value: Float? = null
)
