/*
 * Client types, serialized as the lowercase JSON strings app and web.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json

/**
 * Values: APP,WEB
 */

enum class LoginUserClientType {

    @Json(name = "app")
    APP,
    @Json(name = "web")
    WEB;

}
