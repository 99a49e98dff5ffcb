/*
 * Builds the Retrofit client for the generated API interfaces on first use, caches it and hands
 * out one proxy per interface from a shared map. The decorator hooks into each builder step and
 * can be swapped at run time; swapping it drops the cached Retrofit and all proxies, so the next
 * request rebuilds both with the new decorator. The Retrofit getter and setDecorator lock on the
 * same object, while the map is concurrent so lookups need no lock.
 */
package gmbh.wapp.specs.hypro

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds the Retrofit instance and one API instance per interface. The base URL is the system
 * property "hypro.api.url" when it is set, else the first entry of serverList.
 */
object ApiHolder {

    /**
     * An empty object of the interface, so every decorate() call in buildRetrofit uses the
     * interface's own default until setDecorator replaces it.
     */
    private var decorator: ApiDecorator = object : ApiDecorator {}

    @Volatile
    private var currentRetrofit: Retrofit? = null

    val apiHolder: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    val retrofit: Retrofit
        /**
         * Builds on the first read and caches the result; the synchronized getter and volatile
         * field let concurrent first reads produce one instance, and a null written by
         * setDecorator forces the next read to rebuild.
         */
        @Synchronized get() = currentRetrofit ?: buildRetrofit().also { currentRetrofit = it }

    /**
     * The decorator sees the Moshi, OkHttp and Retrofit builders; instances built before are
     * dropped.
     */
    @Synchronized
    fun setDecorator(decorator: ApiDecorator) {
        this.decorator = decorator
        currentRetrofit = null
        // The proxies were created from the dropped Retrofit, so they go too; getApiInstance
        // recreates each one against the new client on its next call.
        apiHolder.clear()
    }

    /**
     * The first call for an interface creates its proxy through retrofit.create and stores it
     * under its Class; later calls return the stored one. The cast is unchecked, but the stored
     * value always comes from create for that same class.
     */
    inline fun <reified T : Any> getApiInstance(): T =
        apiHolder.getOrPut(T::class.java) { retrofit.create(T::class.java) } as T

    inline fun <reified T : Any> get(): T = getApiInstance()

    /**
     * Inside with(decorator), each decorate() call runs on the builder it is applied to. Defaults
     * are added first, so the decorator can add to them or override them before build.
     */
    private fun buildRetrofit(): Retrofit = with(decorator) {
        // Date fields are RFC 3339 strings, as in the app's own Moshi.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .apply { decorate() }
            .build()
        // The auth interceptor goes in before the decorator runs, so any interceptor the decorator
        // adds comes after it in OkHttp's chain.
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiAuthInterceptor)
            .apply { decorate() }
            .build()
        // The property is read only here, so a new URL takes effect only once the cached Retrofit
        // has been dropped and built again.
        Retrofit.Builder()
            .baseUrl(System.getProperty("hypro.api.url") ?: serverList.first())
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .apply { decorate() }
            .build()
    }
}
