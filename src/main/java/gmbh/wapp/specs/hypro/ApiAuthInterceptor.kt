/*
 * OkHttp interceptor that adds credentials to requests that name their auth schemes in an
 * X-OpenAPI-Auth-Name header. Callers store credentials by scheme name through the set and clear
 * functions in one shared map. intercept reads those names, strips the marker header, and adds
 * each matching stored credential as a header or query parameter. Requests without the marker pass
 * through unchanged, and named schemes with no stored credential are ignored.
 */
package gmbh.wapp.specs.hypro

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Allows to auth a request. Set auth usages in the corresponding @operation-annotations
 * and just set the value of the interceptor before making the api call.
 */
object ApiAuthInterceptor : Interceptor {

    const val AUTH_INFO_HEADER = "X-OpenAPI-Auth-Name"
    /**
     * Keyed by scheme name. A ConcurrentHashMap lets setters and intercept run on different
     * threads.
     */
    private val authMap = ConcurrentHashMap<String, AuthInfo>()

  // <editor-fold desc="BasicAuth related">

fun setBasicAuth(username: String, password: String) {
    authMap["BasicAuth"] = AuthInfo.basic(username, password) }
fun clearBasicAuth() { authMap.remove("BasicAuth") }
// </editor-fold>
  // <editor-fold desc="CreateUserTokenAuth related">

fun setCreateUserTokenAuth(apiKey: String) {
    // Uses the same query name, token, as TokenAuth. A request naming both schemes gets two token
    // parameters.
    authMap["CreateUserTokenAuth"] = AuthInfo.query("token", apiKey) }
fun clearCreateUserTokenAuth() { authMap.remove("CreateUserTokenAuth") }
// </editor-fold>
  // <editor-fold desc="FirmwareUploadToken related">

fun setFirmwareUploadToken(apiKey: String) {
    authMap["FirmwareUploadToken"] = AuthInfo.header("X-Hypro-Firmware-Token", apiKey) }
fun clearFirmwareUploadToken() { authMap.remove("FirmwareUploadToken") }
// </editor-fold>
  // <editor-fold desc="RefreshTokenAuth related">

fun setRefreshTokenAuth(apiKey: String) {
    authMap["RefreshTokenAuth"] = AuthInfo.query("refreshToken", apiKey) }
fun clearRefreshTokenAuth() { authMap.remove("RefreshTokenAuth") }
// </editor-fold>
  // <editor-fold desc="TokenAuth related">

fun setTokenAuth(apiKey: String) {
    authMap["TokenAuth"] = AuthInfo.query("token", apiKey) }
fun clearTokenAuth() { authMap.remove("TokenAuth") }
// </editor-fold>
  // <editor-fold desc="Whole auth related">

    fun clearAllAuth() = authMap.clear()
  // </editor-fold>

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // All values of the header are returned, so one request can list several schemes. For
        // example, TokenAuth plus FirmwareUploadToken yields a token query parameter and an
        // X-Hypro-Firmware-Token header.
        val operationAuthUsages = request.headers(AUTH_INFO_HEADER)
        if (operationAuthUsages.isEmpty()) {
            return chain.proceed(request)
        }

        val builder = request.newBuilder()
        // The marker is removed so it is not sent to the server.
        builder.removeHeader(AUTH_INFO_HEADER)

        // look up all known by name usages in map and filter unknown auth names
        val authInfosToUse = authMap
            .filterKeys { authName -> operationAuthUsages.contains(authName) }
            .values

        // The destructuring follows AuthInfo's property order: position, paramName, paramValue.
        authInfosToUse.forEach { (position, name, value) ->
            when (position) {
                AuthPosition.Header -> builder.addHeader(name, value)
                AuthPosition.Query -> builder.url(
                    request.url
                        .newBuilder()
                        .addQueryParameter(name, value)
                        .build()
                )
            }
        }

        return chain.proceed(builder.build())
    }

    /**
     * Describes where a credential goes (header or query) and under which name.
     */
    private data class AuthInfo(
        val position: AuthPosition,
        val paramName: String,
        val paramValue: String
    ) {
        companion object {
            fun header(name: String, value: String) =
                AuthInfo(AuthPosition.Header, name, value)

            fun query(name: String, value: String) =
                AuthInfo(AuthPosition.Query, name, value)

            /**
             * Credentials.basic encodes username:password in Base64 behind a Basic prefix.
             */
            fun basic(username: String, password: String) =
                header("Authorization", okhttp3.Credentials.basic(username, password))

            fun bearer(token: String) =
                header("Authorization", "Bearer $token")
        }
    }

    @Suppress("unused")
    private enum class AuthPosition {
        Header,
        Query
    }
}
