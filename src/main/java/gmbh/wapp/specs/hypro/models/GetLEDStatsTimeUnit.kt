/*
 * A one-value enum whose only constant, DAY, Moshi maps to and from the JSON string "day".
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json

/**
 * Values: DAY
 */
enum class GetLEDStatsTimeUnit {

    @Json(name = "day")
    DAY;

}
