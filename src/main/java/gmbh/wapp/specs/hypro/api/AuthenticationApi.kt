/*
 * Declares three GET calls to the auth endpoints, each returning a TokenSet wrapped in a Retrofit
 * Response, plus companion functions that forward to an instance taken from ApiHolder. Callers use
 * the companion functions, which pass their arguments through unchanged. Each endpoint carries a
 * static header naming the auth scheme it uses.
 */
package gmbh.wapp.specs.hypro.api

import gmbh.wapp.specs.hypro.ApiHolder
import gmbh.wapp.specs.hypro.models.LoginUserClientType
import gmbh.wapp.specs.hypro.models.TokenSet
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AuthenticationApi {

    @GET("auth/login")
    @Headers
        (
        "X-OpenAPI-Auth-Name: BasicAuth"
    )
    /**
     * A null clientType is left out of the query string, since Retrofit drops null query values.
     */
    suspend fun __loginUser(

        @Query("clientType")
        clientType: LoginUserClientType? = null
    ): Response<TokenSet>

    @GET("auth/device_token")
    @Headers
        (
        "X-OpenAPI-Auth-Name: TokenAuth"
    )
    suspend fun __getNewDeviceToken(

        @Query("device_id")
        deviceId: Long
    ): Response<TokenSet>

    @GET("auth/refresh_token")
    @Headers
        (
        "X-OpenAPI-Auth-Name: RefreshTokenAuth"
    )
    suspend fun __getRefreshedToken(
    ): Response<TokenSet>


    /**
     * The wrappers keep the interface methods' parameters and defaults, so loginUser() with no
     * argument sends no clientType.
     */
    companion object {
        suspend fun getNewDeviceToken(
            deviceId: Long
        ): Response<TokenSet> {
            return ApiHolder.getApiInstance<AuthenticationApi>().__getNewDeviceToken(deviceId)
        }

        suspend fun loginUser(
            clientType: LoginUserClientType? = null
        ): Response<TokenSet> {
            return ApiHolder.getApiInstance<AuthenticationApi>().__loginUser(clientType)
        }

        suspend fun getRefreshedToken(
        ): Response<TokenSet> {
            return ApiHolder.getApiInstance<AuthenticationApi>().__getRefreshedToken()
        }
    }

}
