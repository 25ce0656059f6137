/*
 * Wraps the account server's VPN peer endpoints in suspend functions that report failure through
 * their return values instead of throwing. Each peer operation builds a URL under baseUrl with
 * buildUrl and sends it through execute. execute adds the session token as a bearer header and
 * runs the blocking OkHttp call on the IO dispatcher. The response body is then read with org.json
 * into PeerResult, CommitResult, PeerActionResult, a list or a Boolean. Call and parse failures
 * are caught inside the operations: most give a failed result with httpCode 0 and a message from
 * connectionErrorMessage, listPeers gives an empty list and deletePeer gives false.
 */
package app.coroutine2

import app.network.ServerEndpoints
import app.auth.TokenRefreshInterceptor
import app.network.NetworkErrorInterceptor
import app.validation.UrlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * session is invoked again for every request, so a token that changes between calls is picked up
 * without rebuilding the client. languageProvider is read only through currentLanguage.
 */
class VpnApiClient(
    val session: suspend () -> String?,
    tokenInterceptor: TokenRefreshInterceptor,
    val languageProvider: () -> String?
) {

    /**
     * Resolved once at construction. Every URL from buildUrl appends segments to this base, so its
     * path must already end where the "me" segment belongs.
     */
    val baseUrl: HttpUrl = UrlParser.parse(ServerEndpoints.url("account", "https://auth.netvia.example/api/auth/"), false)
    /**
     * Used as the Content-Type of every request body that execute builds.
     */
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * Assigned in init after the interceptor chain is complete, and shared by all calls on this
     * instance.
     */
    val httpClient: OkHttpClient

    init {
        // With redirects disabled, a 3xx answer comes back as is and falls into the non-2xx
        // branches below. Connection setup gives up after 7 seconds, while reads and writes each
        // get 30.
        val builder = OkHttpClient.Builder()
            .dns(Dns.SYSTEM)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .connectTimeout(7, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added, so NetworkErrorInterceptor
        // sees each call before tokenInterceptor does.
        builder.addInterceptor(NetworkErrorInterceptor)
        builder.addInterceptor(tokenInterceptor)

        // newBuilder copies the built client's settings and interceptor list and appends
        // LanguageInterceptor last. It receives this instance while init is still running, before
        // httpClient is assigned.
        httpClient = builder.build().newBuilder()
            .addInterceptor(LanguageInterceptor(this))
            .build()
    }

    /**
     * Asks the server to prepare a peer for the given router. The result is parsed by sendRequest,
     * so it has a peer when the body has a "peer" object and otherwise carries only success,
     * config and error fields.
     */
    suspend fun prepareVpn(
        serial: String,
        operationId: String,
        name: String,
        host: String,
        port: Int,
        user: String,
        lanSubnet: String,
        mikrotikVersion: Int?
    ): PeerResult {
        // The keys are the wire names the endpoint reads. The port goes in as a JSON number, not a
        // string.
        val payload = JSONObject()
            .put("router_serial", serial)
            .put("operation_id", operationId)
            .put("name", name)
            .put("mikrotik_host", host)
            .put("mikrotik_port", port)
            .put("mikrotik_user", user)
            .put("mikrotik_lan_subnet", lanSubnet)
        // A null version leaves the key out entirely instead of sending JSON null.
        if (mikrotikVersion != null) {
            payload.put("mikrotik_version", mikrotikVersion)
        }
        // The payload is identical to prepareL2tp's; only the last path segment differs.
        return sendRequest("POST", buildUrl("me", "vpn", "prepare"), payload)
    }

    /**
     * Same request body and parsing as prepareVpn, posted to the "prepare-l2tp" segment instead.
     */
    suspend fun prepareL2tp(
        serial: String,
        operationId: String,
        name: String,
        host: String,
        port: Int,
        user: String,
        lanSubnet: String,
        mikrotikVersion: Int?
    ): PeerResult {
        val payload = JSONObject()
            .put("router_serial", serial)
            .put("operation_id", operationId)
            .put("name", name)
            .put("mikrotik_host", host)
            .put("mikrotik_port", port)
            .put("mikrotik_user", user)
            .put("mikrotik_lan_subnet", lanSubnet)
        if (mikrotikVersion != null) {
            payload.put("mikrotik_version", mikrotikVersion)
        }
        // For example, this yields a URL ending in me/vpn/prepare-l2tp under baseUrl.
        return sendRequest("POST", buildUrl("me", "vpn", "prepare-l2tp"), payload)
    }

    /**
     * Posts an empty object, because OkHttp needs a body for POST. The parsing is the same as for
     * a prepare call.
     */
    suspend fun activatePeer(peerId: String): PeerResult {
        return sendRequest("POST", buildUrl("me", "vpn", "peers", peerId, "activate"), JSONObject())
    }

    /**
     * Reports the outcome of aborting a peer. success needs both a 2xx status and a body that does
     * not say "success": false.
     */
    suspend fun abortPeer(peerId: String): CommitResult {
        return try {
            val url = buildUrl("me", "vpn", "peers", peerId, "abort")
            val result = execute("POST", url, JSONObject())
            val responseText = result.text
            val httpCode = result.code
            // Unlike commitPeer, a body that is not a JSON object throws here. The catch below
            // then reports a connection message with httpCode 0.
            val json = JSONObject(responseText)
            val peerJson = json.optJSONObject("peer")
            // A missing "success" key counts as true. So a 200 with {} succeeds, while a 200 with
            // {"success":false} does not.
            val success = httpCode in 200..299 && json.optBoolean("success", true)
            val idempotent = json.optBoolean("idempotent", false)
            // The peer is parsed with success true whatever the envelope says; the overall outcome
            // lives in CommitResult.success.
            val peer = peerJson?.let { parsePeer(it, true, false, null, null) }
            val retired = json.optJSONArray("retired_mikrotik_interfaces")
            // Keeps only the non-blank entries, so ["a","",null] yields ["a"]. A missing array
            // yields an empty list rather than null.
            val retiredInterfaces = retired?.let { arr ->
                (0 until arr.length()).mapNotNull { idx ->
                    arr.optString(idx).takeIf { value -> !value.isNullOrBlank() }
                }
            } ?: emptyList()
            // A nested error object takes precedence. A top-level "code" is used only when present
            // and non-blank.
            val code = json.optJSONObject("error")?.optString("code")
                ?: json.optString("code").takeIf { json.has("code") && !it.isNullOrBlank() }
            // The message is looked up in order: the nested error object's message, then "error"
            // when it is a plain string, then a top-level "message".
            val message = json.optJSONObject("error")?.optString("message")
                ?: json.optString("error").takeIf { json.has("error") && !it.isNullOrBlank() }
                ?: json.optString("message").takeIf { !it.isNullOrBlank() }
            CommitResult(
                success = success,
                idempotent = idempotent,
                peer = peer,
                retiredMikrotikInterfaces = retiredInterfaces,
                errorCode = code,
                errorMessage = message,
                httpCode = httpCode
            )
        } catch (error: Throwable) {
            // httpCode 0 marks a failure where no usable response was read, as distinct from any
            // real HTTP status.
            CommitResult(
                success = false,
                errorMessage = connectionErrorMessage(error),
                httpCode = 0
            )
        }
    }

    /**
     * Follows the same rules as abortPeer. It also reports which earlier peer this commit
     * replaces, and it tolerates bodies that are not JSON.
     */
    suspend fun commitPeer(peerId: String): CommitResult {
        return try {
            val url = buildUrl("me", "vpn", "peers", peerId, "commit")
            val result = execute("POST", url, JSONObject())
            val responseText = result.text
            val httpCode = result.code
            // A blank or malformed body becomes an empty object. A 200 with such a body therefore
            // still succeeds, with no peer and no error.
            val json = runCatching { JSONObject(responseText) }.getOrElse { JSONObject() }
            val peerJson = json.optJSONObject("peer")
            val peer = peerJson?.let { parsePeer(it, success = true, idempotentOrReused = false, envelope = null, httpCode = null) }
            // Four places are tried in order: snake_case then camelCase on the envelope, then the
            // same two on the peer object. The first non-blank value wins.
            val replacesPeerId = json.optString("replaces_peer_id").takeIf { it.isNotBlank() }
                ?: json.optString("replacesPeerId").takeIf { it.isNotBlank() }
                ?: peerJson?.optString("replaces_peer_id")?.takeIf { it.isNotBlank() }
                ?: peerJson?.optString("replacesPeerId")?.takeIf { it.isNotBlank() }
            // Uses the same success rule as abortPeer: a 2xx status and no explicit "success":
            // false.
            val success = httpCode in 200..299 && json.optBoolean("success", true)
            val idempotent = json.optBoolean("idempotent", false)
            val retired = json.optJSONArray("retired_mikrotik_interfaces")
            val retiredInterfaces = retired?.let { arr ->
                (0 until arr.length()).mapNotNull { idx ->
                    arr.optString(idx).takeIf { value -> !value.isNullOrBlank() }
                }
            } ?: emptyList()
            val code = json.optJSONObject("error")?.optString("code")
                ?: json.optString("code").takeIf { json.has("code") && !it.isNullOrBlank() }
            val message = json.optJSONObject("error")?.optString("message")
                ?: json.optString("error").takeIf { json.has("error") && !it.isNullOrBlank() }
                ?: json.optString("message").takeIf { !it.isNullOrBlank() }
            CommitResult(
                success = success,
                idempotent = idempotent,
                peer = peer,
                retiredMikrotikInterfaces = retiredInterfaces,
                replacesPeerId = replacesPeerId,
                errorCode = code,
                errorMessage = message,
                httpCode = httpCode
            )
        } catch (error: Throwable) {
            CommitResult(
                success = false,
                errorMessage = connectionErrorMessage(error),
                httpCode = 0
            )
        }
    }

    /**
     * Returns every peer from the "peers" array, each parsed with success true. An empty list can
     * mean that no peers exist or that the call failed.
     */
    suspend fun listPeers(): List<PeerResult> {
        return try {
            val url = buildUrl("me", "vpn", "peers")
            val result = execute("GET", url, null)
            // Any non-2xx status, including the local 401 that execute answers without a session,
            // gives an empty list.
            if (result.code !in 200..299) return emptyList()
            val json = JSONObject(result.text)
            // A body without a "peers" array also counts as no peers.
            val peersArray = json.optJSONArray("peers") ?: return emptyList()
            (0 until peersArray.length()).map { index ->
                parsePeer(
                    peersArray.getJSONObject(index),
                    success = true,
                    idempotentOrReused = false,
                    envelope = null,
                    httpCode = null
                )
            }
        } catch (error: Throwable) {
            // An element that is not a JSON object makes getJSONObject throw, so one bad entry
            // empties the whole result.
            emptyList()
        }
    }

    /**
     * Returns true only for a 2xx answer. Any thrown failure, and any other status, gives false.
     */
    suspend fun deletePeer(peerId: String, mikrotikPassword: String? = null): Boolean {
        // putOpt skips a null value, so without a password the DELETE still carries the body {}.
        val payload = JSONObject().putOpt("mikrotik_password", mikrotikPassword)
        return try {
            val result = execute("DELETE", buildUrl("me", "vpn", "peers", peerId), payload)
            result.code in 200..299
        } catch (error: Throwable) {
            false
        }
    }

    /**
     * Shared by the prepare and activate calls to turn one response into a PeerResult. It has
     * three outcomes: a non-2xx error result, a 2xx result without a peer, and a full parsed peer.
     */
    suspend fun sendRequest(
        method: String,
        url: HttpUrl,
        payload: JSONObject?
    ): PeerResult {
        return try {
            val result = execute(method, url, payload)
            val responseText = result.text
            val httpCode = result.code

            // On a non-2xx status the body may be empty or not JSON. The code is taken only if it
            // parses, and the message always comes from errorMessage.
            if (httpCode !in 200..299) {
                val json = responseText.takeIf { it.isNotBlank() }
                // runCatching makes an unparseable error body yield a null errorCode instead of
                // escaping to the outer catch.
                val jsonError = json?.let { runCatching { JSONObject(it) }.getOrNull() }
                val errorCode = jsonError?.let {
                    it.optJSONObject("error")?.optString("code")
                        ?: it.optString("code").takeIf { value -> it.has("code") && value.isNotBlank() }
                }
                return PeerResult(
                    success = false,
                    error = errorMessage(httpCode, responseText),
                    errorCode = errorCode,
                    httpCode = httpCode
                )
            }

            // Past this point the status is 2xx and the body must be a JSON object. Otherwise the
            // outer catch reports a connection failure.
            val dataJson = JSONObject(responseText)
            val peerJson = dataJson.optJSONObject("peer")
            val errorObject = dataJson.optJSONObject("error")

            // The same error-code precedence as in abortPeer: a nested object first, then a
            // non-blank top-level "code".
            val code = errorObject?.optString("code")
                ?: dataJson.optString("code").takeIf { dataJson.has("code") && it.isNotBlank() }

            // Without a peer object the only payload is a top-level "client_config". success
            // defaults to true when the key is absent.
            if (peerJson == null) {
                return PeerResult(
                    success = dataJson.optBoolean("success", true),
                    clientConfig = dataJson.optString("client_config").takeIf { it.isNotBlank() },
                    error = dataJson.optString("error").takeIf { it.isNotBlank() },
                    errorCode = code,
                    httpCode = httpCode
                )
            }

            // Either flag marks the peer as reused. For example, {"idempotent":true,"peer":{...}}
            // gives reused = true. The whole envelope is passed on so that parsePeer can read its
            // warnings and errors.
            parsePeer(
                peerJson,
                success = dataJson.optBoolean("success", true) && httpCode in 200..299,
                idempotentOrReused = dataJson.optBoolean("reused", false) || dataJson.optBoolean("idempotent", false),
                envelope = dataJson,
                httpCode = httpCode
            )
        } catch (error: Throwable) {
            PeerResult(
                success = false,
                error = connectionErrorMessage(error),
                httpCode = 0
            )
        }
    }

    /**
     * Posts to an arbitrary action segment under the peer, for example peers/p1/<action>, and maps
     * the loosely shaped reply into a PeerActionResult.
     */
    suspend fun postPeerAction(peerId: String, action: String): PeerActionResult {
        return try {
            val url = buildUrl("me", "vpn", "peers", peerId, action)
            val result = execute("POST", url, JSONObject())
            val responseText = result.text
            val httpCode = result.code

            // An empty body is judged by status alone: a 204 succeeds with no error, and a 503
            // fails with "HTTP 503".
            if (responseText.isBlank()) {
                return PeerActionResult(
                    success = httpCode in 200..299,
                    error = if (httpCode !in 200..299) "HTTP $httpCode" else null,
                    httpCode = httpCode
                )
            }

            val json = JSONObject(responseText)
            // ok is null when the key is absent. This keeps "not sent" distinct from false in the
            // result.
            val ok = json.takeIf { it.has("ok") }?.optBoolean("ok", false)
            // An explicit "success" key wins, then "ok", then the status. For example,
            // {"ok":false} on a 200 is a failure, but {"success":true,"ok":false} is a success.
            val success = when {
                json.has("success") -> json.optBoolean("success", false)
                ok != null -> ok
                else -> httpCode in 200..299
            }
            PeerActionResult(
                success = success,
                ok = ok,
                skipped = json.optBoolean("skipped", false),
                status = json.optString("status").takeIf { it.isNotBlank() },
                reason = json.optString("reason").takeIf { it.isNotBlank() },
                code = json.optString("code").takeIf { it.isNotBlank() },
                httpCode = httpCode,
                error = json.optString("error").takeIf { it.isNotBlank() }
                    ?: if (httpCode !in 200..299) errorMessage(httpCode, responseText) else null
            )
        } catch (error: Throwable) {
            PeerActionResult(
                success = false,
                error = connectionErrorMessage(error),
                httpCode = 0
            )
        }
    }

    /**
     * Builds a PeerResult from a peer object plus an optional envelope. Blank strings become null,
     * and several fields accept either a snake_case or a camelCase key. With a null envelope the
     * error fields stay null.
     */
    fun parsePeer(
        peerJson: JSONObject,
        success: Boolean,
        idempotentOrReused: Boolean,
        envelope: JSONObject?,
        httpCode: Int?
    ): PeerResult {
        // optInt answers 0 for a missing key, so generation, wgPort and the version are kept only
        // when above 0. A zero port or generation is therefore reported as null.
        return PeerResult(
            success = success,
            reused = idempotentOrReused,
            id = peerJson.optString("id").takeIf { it.isNotBlank() },
            operationId = peerJson.optString("operation_id").takeIf { it.isNotBlank() },
            generation = peerJson.optInt("generation").takeIf { peerJson.has("generation") && it > 0 },
            name = peerJson.optString("name").takeIf { it.isNotBlank() },
            wgPort = peerJson.optInt("wg_port").takeIf { it > 0 },
            wireguardEndpointHost = peerJson.optString("wireguard_endpoint_host")
                .takeIf { it.isNotBlank() }
                ?: peerJson.optString("wireguardEndpointHost").takeIf { it.isNotBlank() },
            l2tpEndpointHost = peerJson.optString("l2tp_endpoint_host")
                .takeIf { it.isNotBlank() }
                ?: peerJson.optString("l2tpEndpointHost").takeIf { it.isNotBlank() },
            serverAddress = peerJson.optString("server_address").takeIf { it.isNotBlank() },
            peerAddress = peerJson.optString("peer_address").takeIf { it.isNotBlank() },
            serverPublicKey = peerJson.optString("server_public_key").takeIf { it.isNotBlank() },
            peerPrivateKey = peerJson.optString("peer_private_key").takeIf { it.isNotBlank() },
            presharedKey = peerJson.optString("preshared_key")
                .takeIf { it.isNotBlank() }
                ?: peerJson.optString("peer_preshared_key").takeIf { it.isNotBlank() },
            mtPrivateKey = peerJson.optString("mt_private_key").takeIf { it.isNotBlank() },
            mtPublicKey = peerJson.optString("mt_public_key").takeIf { it.isNotBlank() },
            mtPresharedKey = peerJson.optString("mt_preshared_key").takeIf { it.isNotBlank() },
            mtAddress = peerJson.optString("mt_address").takeIf { it.isNotBlank() },
            mikrotikVersion = peerJson.optInt("mikrotik_version").takeIf { it > 0 },
            status = peerJson.optString("status").takeIf { it.isNotBlank() },
            clientConfig = peerJson.optString("wireguard_config")
                .takeIf { it.isNotBlank() }
                ?: peerJson.optString("client_config").takeIf { it.isNotBlank() },
            mikrotikError = envelope?.optString("mikrotik_error")?.takeIf { it.isNotBlank() }
                ?: envelope?.optString("warning")?.takeIf { it.isNotBlank() },
            error = envelope?.optString("error")?.takeIf { it.isNotBlank() }
                ?: envelope?.optString("mikrotik_error")?.takeIf { it.isNotBlank() }
                ?: envelope?.optString("warning")?.takeIf { it.isNotBlank() },
            errorCode = envelope?.optJSONObject("error")?.optString("code")
                ?: envelope?.optString("code")?.takeIf { envelope?.has("code") == true && it.isNotBlank() },
            httpCode = httpCode,
            tunnelType = peerJson.optString("tunnel_type").takeIf { it.isNotBlank() },
            l2tpUsername = peerJson.optString("l2tp_username").takeIf { it.isNotBlank() },
            l2tpPassword = peerJson.optString("l2tp_password").takeIf { it.isNotBlank() },
            l2tpClientIp = peerJson.optString("l2tp_client_ip").takeIf { it.isNotBlank() },
            mikrotikIfaceName = peerJson.optString("mikrotik_iface_name").takeIf { it.isNotBlank() },
            routerKey = peerJson.optString("routerKey").takeIf { it.isNotBlank() }
                ?: peerJson.optString("router_key").takeIf { it.isNotBlank() },
            replacesPeerId = peerJson.optString("replaces_peer_id").takeIf { it.isNotBlank() }
                ?: peerJson.optString("replacesPeerId").takeIf { it.isNotBlank() }
        )
    }

    /**
     * The one place a request leaves the client. It returns the status and full body text without
     * judging success, which leaves interpretation to each caller.
     */
    suspend fun execute(method: String, url: HttpUrl, payload: JSONObject?): HttpResult {
        return withContext(Dispatchers.IO) {
            // A null payload sends no body, as a GET needs. POST and DELETE here always pass an
            // object, at least `{}`, because OkHttp rejects those methods without a body.
            // A missing or blank session sends nothing and answers a local 401 (see ApiRequest.kt).
            val token = session()?.trim()?.takeIf(String::isNotEmpty)
                ?: return@withContext HttpResult(401, """{"error":"AUTH_SESSION_REQUIRED"}""")
            // The body is the payload's JSON text with the UTF-8 JSON media type. A null payload
            // passes a null body to method().
            val builder = Request.Builder().url(url).header("Authorization", "Bearer $token").method(method, payload?.toString()?.toRequestBody(jsonMediaType))
            // execute() blocks the thread, which is why the whole function runs inside
            // withContext(Dispatchers.IO). Transport errors propagate to the caller's catch.
            val response = httpClient.newCall(builder.build()).execute()
            response.use { http ->
                val text = http.body?.string().orEmpty()
                // The body is read completely inside use, which closes the response even if
                // reading throws. A missing body becomes an empty string.
                HttpResult(http.code, text)
            }
        }
    }

    /**
     * Each argument becomes exactly one path segment. addPathSegment percent-encodes it, so a
     * peerId containing "/" cannot add extra segments.
     */
    fun buildUrl(vararg segments: String): HttpUrl {
        val builder = baseUrl.newBuilder()
        segments.forEach(builder::addPathSegment)
        return builder.build()
    }

    // The Arabic fallback text is not passed through as a server message; it is re-localized instead.
    fun connectionErrorMessage(error: Throwable): String {
        // Any other exception text is passed through as is. For example, an exception with message
        // "timeout" shows "timeout".
        val message = error.message
        // A message equal to the fixed "ar" text is treated like a null message, so it is replaced
        // by the text for the current language.
        if (message != null && message != "\u062a\u0639\u0630\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062e\u062f\u0645\u0629 \u0646\u062a\u0641\u064a\u0627. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.") {
            return message
        }
        // Only "ar" selects the Arabic text. Every other language, including ones currentLanguage
        // takes from the device locale, gets English.
        return when (currentLanguage()) {
            "ar" -> "\u062a\u0639\u0630\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062e\u062f\u0645\u0629 \u0646\u062a\u0641\u064a\u0627. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649."
            else -> "Could not connect to Netvia. Check your internet connection and try again."
        }
    }

    /**
     * Status plus raw body. Code 401 can also come from execute itself when there is no session.
     */
    data class HttpResult(val code: Int, val text: String)

    companion object {
        /**
         * Picks the most specific readable message from an error body and falls back to "HTTP
         * <status>". As a companion member it needs no client instance.
         */
        fun errorMessage(status: Int, rawBody: String?): String {
            // A null or blank body skips parsing, so an empty 500 yields "HTTP 500".
            if (rawBody.isNullOrBlank()) return "HTTP $status"

            // The message is chosen in order: "error" as a string, then the error object's
            // message, then its code, then "details", then the status. For example,
            // {"error":{"code":"X"}} gives "X", and a body that is not a JSON object gives "HTTP
            // <status>".
            return try {
                val json = JSONObject(rawBody)
                val error = json.opt("error")
                when (error) {
                    is String -> error.takeIf { it.isNotBlank() }
                    is JSONObject -> error.optString("message").takeIf { it.isNotBlank() }
                        ?: error.optString("code").takeIf { it.isNotBlank() }
                    else -> null
                }
                    ?: json.optString("details").takeIf { it.isNotBlank() }
                    ?: "HTTP $status"
            } catch (error: Throwable) {
                "HTTP $status"
            }
        }
    }

    /**
     * Returns the language code used to choose fallback text.
     */
    fun currentLanguage(): String {
        val explicit = languageProvider()
        // Only "ar" and "en" are accepted from the provider. Any other value, including null,
        // defers to the device locale.
        if (explicit == "ar" || explicit == "en") return explicit
        // The device's language code, for example "de", is returned unchanged. Only a blank code
        // falls back to "en".
        return Locale.getDefault().language.takeIf { it.isNotBlank() } ?: "en"
    }
}
