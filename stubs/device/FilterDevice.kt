// Stand-in for the networked water filter itself (its HTTP API on port 80 and its UDP discovery
// responder), written from the app's callers: LocalDeviceApi, DiscoveryHandler, EventSourceViewModel.
package device

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.quarilio.hypro.discovery.DiscoveryConstants
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** A Wi-Fi network the device sees when it scans. */
data class Network(val ssid: String, val rssi: Int, val secure: Boolean = true, val channel: Int = 1, val bssid: String = "02:00:00:00:00:01")

/**
 * The device, given its [serial], [type], the Wi-Fi [networks] it sees and the [flows] (l/min) its
 * `/events` stream sends, one every [flowIntervalMs], to each connection (which then stays open).
 * [start] opens HTTP on [port] and joins the discovery group; it records what it was sent.
 */
class FilterDevice(
    val serial: String,
    val type: String,
    val networks: List<Network> = emptyList(),
    val flows: List<Double> = emptyList(),
    val setupToken: Long? = null,
    private val flowIntervalMs: Long = 300,
    private val port: Int = 80
) : AutoCloseable {
    /** `/config` queries: ssid to pass. */
    val configs = CopyOnWriteArrayList<Pair<String?, String?>>()
    /** `/setup` headers: device_id, token, refresh_token. */
    val setups = CopyOnWriteArrayList<Map<String, String?>>()
    @Volatile var resets = 0
    /** Set by `/setup`, cleared by `/reset`; discovery reports it as token_avail. */
    @Volatile private var token: String? = null
    @Volatile private var open = true
    private val pool = Executors.newCachedThreadPool()
    private lateinit var http: HttpServer
    private lateinit var udp: MulticastSocket

    private fun discoveryJson() =
        """{"serial":${q(serial)},"type":${q(type)},"setup_token":$setupToken,"token_avail":"${if (token == null) 0 else 1}"}"""

    fun start() = apply {
        http = HttpServer.create(InetSocketAddress(port), 0).apply { executor = pool }
        http.route("/serial") { """{"serial":${q(serial)}}""" }
        http.route("/scan") {
            networks.joinToString(",", "[", "]") {
                """{"rssi":${it.rssi},"ssid":${q(it.ssid)},"bssid":${q(it.bssid)},"channel":${it.channel},"secure":${it.secure}}"""
            }
        }
        http.route("/config") { ex ->
            val query = (ex.requestURI.rawQuery ?: "").split('&').map { it.split('=', limit = 2) }
                .associate { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
            configs += query["ssid"] to query["pass"]
            "OK"
        }
        http.route("/setup") { ex ->
            setups += listOf("device_id", "token", "refresh_token").associateWith { ex.requestHeaders.getFirst(it) }
            token = ex.requestHeaders.getFirst("token")
            "OK"
        }
        http.route("/reset") { resets++; token = null; "OK" }
        http.createContext("/events") { ex -> ex.use { events(it) } }
        http.start()
        udp = MulticastSocket(DiscoveryConstants.PORT).apply { joinGroup(DiscoveryConstants.ADDRESS) }
        pool.execute(::answerSearches)
    }

    private fun HttpServer.route(path: String, answer: (HttpExchange) -> String) = createContext(path) { ex ->
        ex.use {
            val body = answer(it).toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    /** Server-Sent Events: one `flow` event per configured value, then the stream stays open. */
    private fun events(ex: HttpExchange) {
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.sendResponseHeaders(200, 0)
        val out = ex.responseBody
        try {
            for (flow in flows) {
                out.write("event: flow\ndata: {\"flow\":\"$flow\"}\n\n".toByteArray())
                out.flush()
                Thread.sleep(flowIntervalMs)
            }
            while (open) Thread.sleep(100)
        } catch (e: Exception) {
            // the client went away or the device was closed
        }
    }

    /** Answers each search text with this device's discovery JSON, sent to the group. */
    private fun answerSearches() {
        val buffer = ByteArray(2048)
        while (open) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                udp.receive(packet)
                if (String(buffer, 0, packet.length) != DiscoveryConstants.SEARCH_MESSAGE) continue
                val reply = discoveryJson().toByteArray()
                udp.send(DatagramPacket(reply, reply.size, DiscoveryConstants.ADDRESS, DiscoveryConstants.PORT))
            } catch (e: Exception) {
                if (open) e.printStackTrace()
            }
        }
    }

    override fun close() {
        open = false
        udp.close()
        http.stop(0)
        pool.shutdownNow()
    }

    private fun q(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}
