package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param rangeFrom Start date of the range
 * @param rangeTo End date of the range
 * @param runtime Duration the led was running
 */
@JsonClass(generateAdapter = true)
data class LedListing (

    /* Start date of the range */
    @Json(name = "rangeFrom")
    val rangeFrom: java.util.Date? = null,

    /* End date of the range */
    @Json(name = "rangeTo")
    val rangeTo: java.util.Date? = null,

    /* Duration the led was running */
    @Json(name = "runtime")
    val runtime: Long? = null

)
