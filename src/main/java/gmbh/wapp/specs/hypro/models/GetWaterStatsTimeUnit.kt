/*
 * An enum with a single constant, DAY, written and read by Moshi as the JSON string "day".
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json

/**
 * Values: DAY
 */
enum class GetWaterStatsTimeUnit {

    @Json(name = "day")
    DAY;

}
