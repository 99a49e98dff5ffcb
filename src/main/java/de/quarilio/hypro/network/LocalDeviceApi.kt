/*
 * Talks over plain HTTP to a device on the local Wi-Fi network, reached either at the DHCP gateway
 * address or at an address the caller passes in. Each public call builds a URL with buildHttpUrl,
 * wraps it with buildRequest and awaits it through runSuspend, which turns OkHttp's callback into
 * a SimpleResult. Failures never surface as exceptions: transport errors, non-2xx codes and JSON
 * parse errors all become null or false. Calls that use the gateway send no request at all when
 * getGateway finds none.
 */
package de.quarilio.hypro.network

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.quarilio.hypro.DefaultOkHttp
import de.quarilio.hypro.model.WifiItem
import de.quarilio.hypro.util.JsonAdapters
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.TokenSet
import java.io.IOException
import java.net.InetAddress
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import timber.log.Timber

@Singleton
class LocalDeviceApi @Inject constructor(@ApplicationContext private val context: Context, @DefaultOkHttp private val client: OkHttpClient, private val json: JsonAdapters) {

    /**
     * The single path segment is added before block runs, so block can only append query
     * parameters or further segments after it.
     */
    private fun buildHttpUrl(host: String, pathSeg: String, block: (HttpUrl.Builder.() -> Unit)? = null): HttpUrl {
        return HttpUrl.Builder().apply {
            scheme("http")
            host(host)
            addPathSegment(pathSeg)
            if (block != null) block()
        }.build()
    }

    private fun buildRequest(url: HttpUrl, block: Request.Builder.() -> Unit): Request {
        return Request.Builder().apply {
            url(url)
            block()
        }.build()
    }

    /**
     * Returns null when there is no gateway, the call fails or returns a non-2xx code, the body is
     * absent, or parsing throws. The final ?.serial reads the field only after a successful parse.
     */
    suspend fun getDeviceSerial(): String? {
        val gateway = getGateway() ?: return null
        val url = buildHttpUrl(gateway, "serial")
        val request = buildRequest(url) { get() }
        val call = client.newCall(request)

        // The safe cast lets only Success through, so NoSuccess and Error both end as null without
        // further checks.
        return (runSuspend(call) as? SimpleResult.Success)?.let { response ->
            try {
                response.body?.let {
                    json.serial.fromJson(it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }?.serial
    }

    /**
     * The tokens and device id go in headers, while the POST body is an empty string with no media
     * type. Any 2xx answer counts as success.
     */
    suspend fun setupDevice(addr: InetAddress, tokenSet: TokenSet, device: Device): Boolean {
        val url = buildHttpUrl(addr.hostAddress, "setup")
        val request = buildRequest(url) {
            post("".toRequestBody(null))
            addHeader("device_id", device.iddevice.toString())
            addHeader("token", tokenSet.token)
            addHeader("refresh_token", tokenSet.refreshToken)
        }
        val call = client.newCall(request)

        return runSuspend(call) is SimpleResult.Success
    }

    suspend fun resetDevice(addr: InetAddress): Boolean {
        val url = buildHttpUrl(addr.hostAddress, "reset")
        val request = buildRequest(url) {
            get()
        }
        val call = client.newCall(request)

        return runSuspend(call) is SimpleResult.Success
    }

    /**
     * Null means "no usable answer", so callers cannot tell an unreachable device from a malformed
     * list.
     */
    suspend fun getWifiList(): List<WifiItem>? {
        val gateway = getGateway() ?: return null
        val url = buildHttpUrl(gateway, "scan")
        val request = buildRequest(url) { get() }
        val call = client.newCall(request)

        return (runSuspend(call) as? SimpleResult.Success)?.let { response ->
            try {
                response.body?.let {
                    json.wifiItemList.fromJson(it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    /**
     * The SSID and password travel as query parameters of a GET, percent-encoded by
     * HttpUrl.Builder.
     */
    suspend fun sendWifiConfig(ssid: String, pass: String): Boolean {
        val gateway = getGateway() ?: return false
        val url = buildHttpUrl(gateway, "config") {
            addQueryParameter("ssid", ssid)
            addQueryParameter("pass", pass)
        }
        val request = buildRequest(url) { get() }
        val call = client.newCall(request)

        return runSuspend(call) is SimpleResult.Success
    }

    // DhcpInfo.gateway holds the IPv4 address with the first octet in the lowest byte
    private fun getGateway(): String? = ContextCompat.getSystemService(context, WifiManager::class.java)?.dhcpInfo?.let {
        // Null if the WifiManager or its dhcpInfo is missing. For example, 0x0101A8C0 gives low
        // byte 0xC0=192, then 0xA8=168, 1, 1, which formats as 192.168.1.1.
        val addr = it.gateway
        String.format("%d.%d.%d.%d", (addr and 0xff), (addr shr 8 and 0xff), (addr shr 16 and 0xff), (addr shr 24 and 0xff))
    }

    /**
     * Separates a 2xx answer with its body already read (Success), an HTTP error code (NoSuccess)
     * and a thrown failure (Error).
     */
    sealed class SimpleResult {
        data class Success(val body: String?) : SimpleResult()
        data class NoSuccess(val code: Int) : SimpleResult()
        data class Error(val e: Throwable) : SimpleResult()
    }

    /**
     * The body is read into a String inside onResponse, which consumes it. Success therefore holds
     * only text, and callers never handle a live Response.
     */
    private suspend fun runSuspend(call: Call) = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<SimpleResult> { continuation ->
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.w(e)
                    continuation.resume(SimpleResult.Error(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = try {
                        if (response.isSuccessful) {
                            SimpleResult.Success(response.body?.string())
                        } else {
                            response.closeQuietly()
                            SimpleResult.NoSuccess(response.code)
                        }
                    } catch (e: IOException) {
                        // The body can break off while it is read, e.g. when the device's Wi-Fi drops.
                        Timber.w(e)
                        SimpleResult.Error(e)
                    }
                    continuation.resume(result)
                }
            })

            // Cancelling the coroutine cancels the HTTP call. The onFailure that may follow tries
            // to resume a continuation that is already cancelled, and that resume has no effect.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }
}
