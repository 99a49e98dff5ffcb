package gmbh.wapp.specs.hypro

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * A hook to customize the Moshi-, OkHttpClient- and the Retrofit-Builders.
 */
interface ApiDecorator {

    /**
     * Default bodies do nothing, so an implementation overrides only the builders it needs.
     */
    fun Moshi.Builder.decorate() {}

    fun Retrofit.Builder.decorate() {}

    fun OkHttpClient.Builder.decorate() {}
}
