/*
 * Holds one page of Device results with a draw counter and filtered and total record counts; only
 * error may be absent, and it defaults to null.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicePaginationObject(
    @Json(name = "data")
    val `data`: List<Device>,
    @Json(name = "draw")
    val draw: Int,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "recordsFiltered")
    val recordsFiltered: Long,
    @Json(name = "recordsTotal")
    val recordsTotal: Long
)
