/*
 * Models one device state reading as eight nullable numbers. Each defaults to null, so a key
 * absent from the JSON leaves its property null.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlexaState(
  @Json(name = "deviceState") val deviceState: Float? = null,
  @Json(name = "errors") val errors: Int? = null,
  @Json(name = "filterAge") val filterAge: Float? = null,
  @Json(name = "filterTimeLeft") val filterTimeLeft: Int? = null,
  @Json(name = "flowOfCurrentMonth") val flowOfCurrentMonth: Float? = null,
  @Json(name = "flowOfCurrentWeek") val flowOfCurrentWeek: Float? = null,
  @Json(name = "flowToday") val flowToday: Float? = null,
  @Json(name = "totalFlow") val totalFlow: Float? = null
)
