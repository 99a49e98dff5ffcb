/*
 * Holds one page of User records with a draw counter, optional error text, and filtered and total
 * record counts stored as longs.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPaginationObject(
    @Json(name = "data")
    val `data`: List<User>,
    @Json(name = "draw")
    val draw: Int,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "recordsFiltered")
    val recordsFiltered: Long,
    @Json(name = "recordsTotal")
    val recordsTotal: Long
)
