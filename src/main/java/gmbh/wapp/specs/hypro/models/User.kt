/*
 * Holds a user's email, numeric id, and an optional password and reset token, which Moshi reads
 * and writes under the same JSON names.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "email")
    val email: String,
    @Json(name = "iduser")
    val iduser: Int,
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "resetToken")
    val resetToken: String? = null
)
