/*
 * Hilt module that builds the app-wide singletons: two OkHttpClients told apart by the ImageOkHttp
 * and DefaultOkHttp qualifiers, a Moshi instance and a Chucker interceptor. The interceptor is
 * provided here and then consumed by the default client, so Hilt creates it first. Each method
 * runs once per application component because of @Singleton.
 */
package de.quarilio.hypro

import android.content.Context
import coil.util.CoilUtils
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.quarilio.hypro.network.UserAgentInterceptor
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object DependencyProvider {

    @Provides
    @Singleton
    @ImageOkHttp
    fun provideImageOkHttp(
        @ApplicationContext context: Context
    ): OkHttpClient {

        // The image client has only Coil's disk cache and no interceptors, so image traffic
        // carries no custom user agent and is not captured by Chucker.
        return OkHttpClient.Builder()
            .cache(CoilUtils.createDefaultCache(context))
            .build()
    }

    @Provides
    @Singleton
    @DefaultOkHttp
    fun provideDefaultOkHttp(
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {

        // Interceptors run in the order added, so Chucker records requests after the user-agent
        // header is already set.
        return OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Date fields are read and written as RFC 3339 strings.
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
    }

    /**
     * Bodies are read even if the caller never consumes them, and captured transactions are kept
     * for one day.
     */
    @Provides
    @Singleton
    fun provideChuckerInterceptor(
        @ApplicationContext context: Context
    ): ChuckerInterceptor =
        ChuckerInterceptor.Builder(context)
            .alwaysReadResponseBody(true)
            .collector(ChuckerCollector(
                context = context,
                retentionPeriod = RetentionManager.Period.ONE_DAY
            ))
            .build()
}
