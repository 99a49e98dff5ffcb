/*
 * Holds one required serial string, which is mapped to JSON through Moshi.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SerialResponse(
        val serial: String
)
