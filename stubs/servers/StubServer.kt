// Common base of the server stand-ins in this folder: a JDK HttpServer on 127.0.0.1 with one lock
// around all state, small request/reply types and JSON helpers. It stands in for no server itself.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** One request: [segments] is the path below the server's root, split at "/" and decoded. */
class Call(
    val method: String,
    val segments: List<String>,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: ByteArray,
) {
    fun header(name: String): String? = headers[name.lowercase()]
    fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()?.ifEmpty { null }
    /** The body as a JSON object, or null when it is empty or not an object. */
    fun json(): JsonObject? = runCatching { Json.parseToJsonElement(body.decodeToString()) as? JsonObject }.getOrNull()
    /** Form or query fields (application/x-www-form-urlencoded body merged over the query). */
    fun form(): Map<String, String> = query + parseQuery(body.decodeToString().takeIf { header("Content-Type")?.contains("form") == true })
}

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

/** Thrown inside a handler to answer with an error body. */
class Refusal(val reply: Reply) : RuntimeException()

abstract class StubServer(private val root: String) {
    private var server: HttpServer? = null
    protected val lock = Any()

    val port: Int get() = server?.address?.port ?: error("not started")
    /** The key and certificate of a stand-in that serves https; null serves plain http. */
    protected open val tls: SSLContext? get() = null
    /** The address that replaces the app's constant (see each server's comment). */
    open val baseUrl: String get() = "${if (tls == null) "http" else "https"}://127.0.0.1:$port$root/"

    fun start(port: Int = 0): StubServer {
        check(server == null) { "already started" }
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val s = tls?.let { HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(it) } } ?: HttpServer.create(address, 0)
        s.createContext("/") { exchange -> serve(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    protected abstract fun handle(call: Call): Reply

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val rawPath = exchange.requestURI.rawPath
            if (rawPath != root && !rawPath.startsWith("$root/")) {
                fail(404, "NOT_FOUND", "No such path")
            } else {
                val segments = rawPath.removePrefix(root).split('/').filter { it.isNotEmpty() }
                    .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
                val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
                val call = Call(exchange.requestMethod.uppercase(), segments, parseQuery(exchange.requestURI.rawQuery), headers,
                    exchange.requestBody.readBytes())
                synchronized(lock) { handle(call) }
            }
        } catch (refusal: Refusal) {
            refusal.reply
        } catch (e: Exception) {
            fail(500, "INTERNAL_ERROR", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        val head = exchange.requestMethod.equals("HEAD", ignoreCase = true)
        exchange.sendResponseHeaders(reply.status, if (head || reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (!head) exchange.responseBody.use { it.write(reply.body) } else exchange.close()
    }
}

fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        val value = if ('=' in it) it.substringAfter('=') else ""
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }

fun json(status: Int, body: JsonElement) = Reply(status, body.toString().toByteArray())
/** `{"success":true, …}` with the fields [build] adds. */
fun ok(status: Int = 200, build: JsonObjectBuilder.() -> Unit = {}) =
    json(status, buildJsonObject { put("success", true); build() })

/** `{"success":false,"error":{"code":…,"message":…}}`, the error shape every app client reads. */
fun fail(status: Int, code: String, message: String) = json(status, buildJsonObject {
    put("success", false)
    put("error", buildJsonObject { put("code", code); put("message", message) })
})

fun refuse(status: Int, code: String, message: String): Nothing = throw Refusal(fail(status, code, message))

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
fun JsonObject.need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: refuse(400, "VALIDATION_ERROR", "$key is required")
fun JsonObject.array(key: String): JsonArray? = this[key] as? JsonArray
fun JsonElement.text(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

fun now(): String = Instant.now().toString()
fun newId(): String = UUID.randomUUID().toString()
fun sha256(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
