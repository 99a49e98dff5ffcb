/*
 * Stand-in for the vendor's REST backend (serverList in gmbh/wapp/specs/hypro/Metadata.kt), which
 * no machine here reaches. A small in-memory server on the JDK's HTTP server under /api/v1/,
 * seeded from seed.json beside this file (users, their devices with state and water figures, the
 * create-user token). It serves the endpoints that the app calls with the generated client's auth
 * scheme: Basic for auth/login, the `token` query (TokenAuth, CreateUserTokenAuth) for the rest.
 * The mails it would send (validation and password links) are logged and kept in `mails`.
 */
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import gmbh.wapp.specs.hypro.models.CurrentListing
import gmbh.wapp.specs.hypro.models.DataPoint
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.State
import gmbh.wapp.specs.hypro.models.TokenSet
import gmbh.wapp.specs.hypro.models.User
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.Date
import java.util.UUID

class BackendStandIn(seed: File = File("stubs/backend/seed.json"), port: Int = 0) {

    private class UserRec(val id: Long, val email: String, var password: String, var validated: Boolean, val admin: Boolean) {
        var validationToken: String? = null
    }

    private class DeviceRec(var device: Device, val owner: Long, val state: State, val water: List<DataPoint>)

    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
    private val users = mutableListOf<UserRec>()
    private val devices = mutableListOf<DeviceRec>()
    /** Issued user tokens -> user id. */
    private val tokens = mutableMapOf<String, Long>()
    private val createUserToken: String
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The mails it would have sent, newest last. */
    val mails = mutableListOf<String>()
    val url: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    init {
        @Suppress("UNCHECKED_CAST")
        val data = moshi.adapter(Map::class.java).fromJson(seed.readText()) as Map<String, Any?>
        createUserToken = data["createUserToken"] as String
        @Suppress("UNCHECKED_CAST")
        for (u in data["users"] as List<Map<String, Any?>>) {
            val id = (u["iduser"] as Double).toLong()
            users += UserRec(id, u["email"] as String, u["password"] as String, u["validated"] == true, u["admin"] == true)
            for (d in u["devices"] as List<Map<String, Any?>>) {
                devices += DeviceRec(
                    moshi.adapter(Device::class.java).fromJsonValue(d["device"])!!, id,
                    moshi.adapter(State::class.java).fromJsonValue(d["state"])!!,
                    (d["water"] as List<*>).map { moshi.adapter(DataPoint::class.java).fromJsonValue(it)!! }
                )
            }
        }
        server.createContext("/api/v1/") { exchange -> synchronized(this) { answer(exchange) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.path.removePrefix("/api/v1/").trim('/').split('/')
        val query = formValues(uri.rawQuery)
        val body = exchange.requestBody.readBytes().decodeToString()
        val (code, reply) = try {
            route(exchange.requestMethod, path, query, exchange.requestHeaders.getFirst("Authorization"), body)
        } catch (e: Exception) {
            400 to null
        }
        val bytes = reply?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The name=value pairs of a query string or a form-encoded body. */
    private fun formValues(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
        k to v
    }

    private inline fun <reified T> json(value: T): String = moshi.adapter(T::class.java).toJson(value)

    private fun list(type: Class<*>) = moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, type))

    private fun route(method: String, p: List<String>, q: Map<String, String>, auth: String?, body: String): Pair<Int, String?> {
        when (p) {
            listOf("auth", "login") -> return login(auth, q["clientType"])
            listOf("users") -> if (method == "POST") return register(q["token"], body)
            listOf("users", "validate") -> {
                val user = users.find { it.validationToken != null && it.validationToken == q["t"] } ?: return 404 to null
                user.validated = true
                user.validationToken = null
                return 200 to null
            }
            listOf("users", "resendMailVerification") -> {
                val user = users.find { it.email == q["email"] } ?: return 404 to null
                mailValidation(user)
                return 200 to null
            }
            listOf("users", "forgotpassword") -> {
                val user = users.find { it.email == q["email"] } ?: return 404 to null
                if (!user.validated) return 409 to null
                mail(user.email, "password reset requested")
                return 200 to null
            }
        }
        val user = tokens[q["token"]]?.let { id -> users.first { it.id == id } } ?: return 401 to null
        val mine = devices.filter { it.owner == user.id }
        when {
            p == listOf("auth", "device_token") -> {
                val rec = mine.find { it.device.iddevice == q["device_id"]?.toLongOrNull() } ?: return 404 to null
                return 200 to json(newTokens(rec.device.iddevice))
            }
            p.size == 3 && p[0] == "users" && p[2] == "password" && method == "PUT" -> {
                val form = formValues(body)
                if (p[1].toLongOrNull() != user.id || form["oldPassword"] != user.password) return 403 to null
                user.password = form["newPassword"] ?: return 400 to null
                return 200 to null
            }
            p == listOf("devices") && method == "GET" -> return 200 to list(Device::class.java).toJson(mine.map { it.device.copy(state = it.state.state) })
            p == listOf("devices") && method == "POST" -> {
                val id = (devices.maxOfOrNull { it.device.iddevice } ?: 0L) + 1
                val device = moshi.adapter(Device::class.java).fromJson(body)!!.copy(iddevice = id, createdAt = Date())
                devices += DeviceRec(device, user.id, State(), emptyList())
                return 200 to json(device)
            }
            p[0] == "devices" && p.size >= 2 -> {
                val rec = mine.find { it.device.iddevice == p[1].toLongOrNull() } ?: return 404 to null
                when {
                    p.size == 2 && method == "GET" -> return 200 to json(rec.device)
                    p.size == 2 && method == "PUT" -> {
                        val changed = moshi.adapter(Device::class.java).fromJson(body)!!
                        rec.device = rec.device.copy(
                            displayname = changed.displayname ?: rec.device.displayname,
                            lat = changed.lat ?: rec.device.lat,
                            lon = changed.lon ?: rec.device.lon
                        )
                        return 200 to null
                    }
                    p.size == 2 && method == "DELETE" -> {
                        devices.remove(rec)
                        return 200 to null
                    }
                    p.size == 3 && p[2] == "state" -> return 200 to json(rec.state)
                    p.size == 4 && p[2] == "water" && p[3].equals("day", ignoreCase = true) -> {
                        val day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
                        val listing = CurrentListing(Date.from(day), Date.from(day.plusSeconds(86400)), rec.water)
                        return 200 to json(listing)
                    }
                }
            }
        }
        return 404 to null
    }

    private fun login(auth: String?, clientType: String?): Pair<Int, String?> {
        val (mail, password) = auth?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic "))).split(':', limit = 2) }
            ?.takeIf { it.size == 2 } ?: return 401 to null
        val user = users.find { it.email == mail && it.password == password } ?: return 401 to null
        if (user.admin && clientType.equals("app", ignoreCase = true)) return 403 to null
        if (!user.validated) return 409 to null
        val tokenSet = newTokens(user.id)
        tokens[tokenSet.token] = user.id
        return 200 to json(tokenSet)
    }

    private fun register(token: String?, body: String): Pair<Int, String?> {
        if (token != createUserToken) return 401 to null
        val asked = list(User::class.java).fromJson(body)!!.map { it as User }
        if (asked.any { a -> users.any { it.email == a.email } }) return 403 to null
        val created = asked.map { a ->
            val user = UserRec((users.maxOfOrNull { it.id } ?: 0L) + 1, a.email, a.password.orEmpty(), false, false)
            users += user
            mailValidation(user)
            User(user.email, user.id.toInt())
        }
        return 200 to list(User::class.java).toJson(created)
    }

    private fun newTokens(id: Long): TokenSet {
        val now = System.currentTimeMillis()
        return TokenSet(Date(now + 86_400_000L), id, Date(now + 30 * 86_400_000L), UUID.randomUUID().toString(), UUID.randomUUID().toString())
    }

    private fun mailValidation(user: UserRec) {
        val token = user.validationToken ?: UUID.randomUUID().toString().also { user.validationToken = it }
        mail(user.email, "${url}users/validate?t=$token")
    }

    private fun mail(to: String, text: String) {
        mails += "$to: $text"
        println("[backend stand-in] mail to $to: $text")
    }
}
