/*
 * Sort directions, serialized as the lowercase JSON strings asc and desc.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json

/**
 * Values: ASC,DESC
 */
enum class PaginationParamOrderDir {

    @Json(name = "asc")
    ASC,
    @Json(name = "desc")
    DESC;

}
