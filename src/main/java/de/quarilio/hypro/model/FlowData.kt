/*
 * Wraps a single required flow string that is read from and written to JSON.
 */
package de.quarilio.hypro.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowData(
        val flow: String
)
