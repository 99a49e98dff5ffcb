/*
 * Replaces the User-Agent header of each outgoing OkHttp request with a fixed string that names
 * the app, its build and the device's Android release.
 */
package de.quarilio.hypro.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

object UserAgentInterceptor : Interceptor {
    /**
     * Built once, when the object is first used.
     */
    private val userAgent = "HYPRO/2.0.3 " +
            "(de.quarilio.hypro; build:68; type:release) " +
            "android/${Build.VERSION.RELEASE} okhttp/4.9.0"

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
