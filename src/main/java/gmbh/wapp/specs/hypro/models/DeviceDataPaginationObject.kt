/*
 * Holds one page of DeviceData records along with draw, recordsFiltered and recordsTotal; error is
 * the only property with a default, null.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDataPaginationObject(
        @Json(name = "data") val data: List<DeviceData>,
        @Json(name = "draw") val draw: Int,
        @Json(name = "error") val error: String? = null,
        @Json(name = "recordsFiltered") val recordsFiltered: Long,
        @Json(name = "recordsTotal") val recordsTotal: Long,
)
