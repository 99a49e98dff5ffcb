/*
 * Holds a nullable time range and a nullable list of DataPoint values.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CurrentListing(
  @Json(name = "rangeFrom") val rangeFrom: Date? = null,
  @Json(name = "rangeTo") val rangeTo: Date? = null,
  @Json(name = "values") val values: List<DataPoint>? = null
)
