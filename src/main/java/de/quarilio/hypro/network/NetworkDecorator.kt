/*
 * Applies OkHttp client setup through the ApiDecorator extension hooks and leaves the Moshi and
 * Retrofit builders unchanged; the single injected instance adds a User-Agent interceptor and the
 * Chucker interceptor.
 */
package de.quarilio.hypro.network

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.moshi.Moshi
import gmbh.wapp.specs.hypro.ApiDecorator
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class NetworkDecorator @Inject constructor(
    private val chuckerInterceptor: ChuckerInterceptor
) : ApiDecorator {
    override fun Moshi.Builder.decorate() {
    }

    override fun Retrofit.Builder.decorate() {
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so Chucker records each
     * request after the User-Agent header has been set.
     */
    override fun OkHttpClient.Builder.decorate() {
        this
            .addInterceptor(UserAgentInterceptor)
            .addInterceptor(chuckerInterceptor)
    }
}
