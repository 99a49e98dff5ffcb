package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Access and refresh tokens with their expiration dates.
 */
@JsonClass(generateAdapter = true)
data class TokenSet(

  @Json(name = "expiration")
  val expiration: Date,

  @Json(name = "id")
  val id: Long? = null,

  @Json(name = "refreshExpiration")
  val refreshExpiration: Date,

  @Json(name = "refreshToken")
  val refreshToken: String,

  @Json(name = "token")
  val token: String
)
