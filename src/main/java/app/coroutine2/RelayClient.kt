/*
 * Calls the relay endpoints under a single account base URL to read status, preview an unlink,
 * register and unregister a serial. Each suspend method builds a URL under me/relay and runs the
 * blocking call on Dispatchers.IO with a bearer token from the session lambda. It copies the code
 * and body into an HttpResult and then maps the JSON into a method-specific result. No method
 * throws: non-2xx responses and any caught exception are turned into failure results. The base
 * URL, media type and client are built once at construction and never change.
 */
package app.coroutine2

import app.network.ServerEndpoints
import app.auth.TokenRefreshInterceptor
import app.network.HttpClientFactory
import app.validation.UrlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * session is invoked once per request, inside the IO context; a null token is sent as an empty
 * bearer value. The interceptor is only handed to the client factory and is not kept.
 */
class RelayClient(
    private val session: suspend () -> String?,
    tokenRefreshInterceptor: TokenRefreshInterceptor
) {
    /**
     * Every request URL is derived from this base, so changing it moves all four endpoints at
     * once.
     */
    private val baseUrl = UrlParser.parse(ServerEndpoints.url("account", "https://auth.example/api/auth/"), false)
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * One client instance is shared by all requests from this object.
     */
    private val httpClient: OkHttpClient = HttpClientFactory.createClient(tokenRefreshInterceptor)

    /**
     * Builds a readable error text from a failed response. Example: {"error":"Denied"} gives
     * "Denied", {"error":{"message":"","code":"E1"}} gives "E1", and a blank or non-JSON body with
     * code 404 gives "HTTP 404".
     */
    private fun parseErrorMessage(code: Int, body: String): String {
        if (body.isNullOrBlank()) return "HTTP $code"
        return try {
            val jsonBody = JSONObject(body)
            val errorValue = jsonBody.opt("error")
            when (errorValue) {
                is String -> errorValue.takeIf { it.isNotBlank() } ?: "HTTP $code"
                is JSONObject -> {
                    // org.json optString returns an empty string for a missing key, so the blank
                    // checks make message win over code and fall back to the HTTP text.
                    errorValue.optString("message")?.takeIf { it.isNotBlank() }
                        ?: errorValue.optString("code")?.takeIf { it.isNotBlank() }
                        ?: "HTTP $code"
                }
                else -> "HTTP $code"
            }
        } catch (_: Throwable) {
            "HTTP $code"
        }
    }

    /**
     * addPathSegment encodes each piece, so a segment containing a slash stays one segment; with a
     * base ending in a slash, ("me","relay","status") yields base/me/relay/status.
     */
    private fun buildUrl(vararg paths: String): HttpUrl {
        val builder = baseUrl.newBuilder()
        paths.forEach { builder.addPathSegment(it) }
        return builder.build()
    }

    /**
     * Tri-state flags stay null when their key is absent, and ports become null when absent or not
     * positive. Non-2xx keeps only the code, and exceptions carry only the message.
     */
    suspend fun fetchRelayStatus(serial: String): StatusResult = try {
        val url = buildUrl("me", "relay", "status")
            .newBuilder()
            .addQueryParameter("serial", serial)
            .build()

        // execute() blocks, so both the token lookup and the call run off the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            val req = Request.Builder().url(url).header("Authorization", "Bearer ${session().orEmpty()}").get().build()
            // use closes the response after the body is fully read into a string; a missing body
            // becomes an empty string.
            httpClient.newCall(req).execute().use { res ->
                HttpResult(res.code, res.body?.string() ?: "")
            }
        }

        if (result.code in 200..299) {
            // A 2xx body that is not a JSON object throws here and is reported through the catch
            // branch with the exception message instead of the status code.
            val json = JSONObject(result.text)
            StatusResult(
                registered = json.optBoolean("registered", false),
                online = json.optBoolean("online", false),
                pppConnected = if (json.has("ppp_connected")) json.optBoolean("ppp_connected", false) else null,
                dataPlaneReady = if (json.has("data_plane_ready")) json.optBoolean("data_plane_ready", false) else null,
                apiReachable = if (json.has("api_reachable")) json.optBoolean("api_reachable", false) else null,
                l2tpServer = json.optString("l2tp_server").takeIf { it.isNotBlank() },
                relayHost = json.optString("relay_host").takeIf { it.isNotBlank() },
                relayPort = if (json.has("relay_port")) json.optInt("relay_port").takeIf { it > 0 } else null,
                winboxPort = if (json.has("winbox_port")) json.optInt("winbox_port").takeIf { it > 0 } else null,
                webfigPort = if (json.has("webfig_port")) json.optInt("webfig_port").takeIf { it > 0 } else null,
                status = result.code
            )
        } else {
            // Unlike the other methods, this failure path does not parse an error message from the
            // body.
            StatusResult(false, false, status = result.code)
        }
    } catch (e: Throwable) {
        StatusResult(registered = false, online = false, error = e.message)
    }

    /**
     * On 2xx the fields missing from the body take defaults, with success defaulting to true and
     * the counts to 0. Failures return all-false or zero fields plus the status and a message.
     */
    suspend fun fetchUnlinkPreview(serial: String): UnlinkPreviewResult = try {
        val url = buildUrl("me", "relay", "unlink-preview")
            .newBuilder()
            .addQueryParameter("serial", serial)
            .build()

        val result = withContext(Dispatchers.IO) {
            val req = Request.Builder().url(url).header("Authorization", "Bearer ${session().orEmpty()}").get().build()
            httpClient.newCall(req).execute().use { res ->
                HttpResult(res.code, res.body?.string() ?: "")
            }
        }

        if (result.code in 200..299) {
            val json = JSONObject(result.text)
            UnlinkPreviewResult(
                success = json.optBoolean("success", true),
                owned = json.optBoolean("owned", false),
                requiresRouterCleanup = json.optBoolean("requires_router_cleanup", false),
                upstreamWillBeRemoved = json.optBoolean("upstream_will_be_removed", false),
                remainingMemberships = json.optInt("remaining_memberships", 0),
                remainingOwners = json.optInt("remaining_owners", 0),
                status = result.code
            )
        } else {
            UnlinkPreviewResult(
                success = false,
                owned = false,
                requiresRouterCleanup = false,
                upstreamWillBeRemoved = false,
                remainingMemberships = 0,
                remainingOwners = 0,
                status = result.code,
                error = parseErrorMessage(result.code, result.text)
            )
        }
    } catch (e: Throwable) {
        // Status 0 marks that no HTTP status was obtained.
        UnlinkPreviewResult(
            success = false,
            owned = false,
            requiresRouterCleanup = false,
            upstreamWillBeRemoved = false,
            remainingMemberships = 0,
            remainingOwners = 0,
            status = 0,
            error = e.message
        )
    }

    /**
     * Register this router with the relay.
     */
    suspend fun registerRelay(
        serial: String,
        version: String,
        identity: String?,
        model: String?,
        operationId: String
    ): RegisterResult = try {
        // operation_id is always sent, while identity and model are left out entirely when null
        // rather than sent as JSON null.
        val bodyJson = JSONObject()
            .put("serial", serial)
            .put("version", version)
            .put("operation_id", operationId)
            .apply {
                if (identity != null) put("identity", identity)
                if (model != null) put("model", model)
            }

        // POST to the same path that unregisterRelay calls with DELETE.
        val url = buildUrl("me", "relay", "register")

        val result = withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer ${session().orEmpty()}")
                .post(bodyJson.toString().toRequestBody(jsonMediaType))
                .build()
            httpClient.newCall(req).execute().use { res ->
                HttpResult(res.code, res.body?.string() ?: "")
            }
        }

        if (result.code in 200..299) {
            val json = JSONObject(result.text)
            val l2tpServer = json.optString("l2tp_server", "")
            // relay_host falls back to l2tp_server when it is missing or blank. Example:
            // {"relay_host":"","l2tp_server":"a"} gives relayHost "a".
            val relayHost = json.optString("relay_host", l2tpServer).ifBlank { l2tpServer }
            // relayPort defaults to 0, whereas winbox and webfig ports become null. The error
            // field is filled from the body even though the response was 2xx.
            RegisterResult(
                success = json.optBoolean("success", true),
                l2tpServer = l2tpServer,
                relayHost = relayHost,
                l2tpUsername = json.optString("l2tp_username", ""),
                l2tpPassword = json.optString("l2tp_password", ""),
                relayPort = json.optInt("relay_port", 0),
                winboxPort = if (json.has("winbox_port")) json.optInt("winbox_port").takeIf { it > 0 } else null,
                webfigPort = if (json.has("webfig_port")) json.optInt("webfig_port").takeIf { it > 0 } else null,
                linked = json.optBoolean("linked", false),
                upstreamRemoved = json.optBoolean("upstream_removed", false),
                remainingMemberships = json.optInt("remaining_memberships", 0),
                remainingOwners = json.optInt("remaining_owners", 0),
                warning = json.optString("warning").takeIf { it.isNotBlank() },
                error = json.optString("error").takeIf { it.isNotBlank() }
            )
        } else {
            RegisterResult(
                success = false,
                status = result.code,
                error = parseErrorMessage(result.code, result.text)
            )
        }
    } catch (e: Throwable) {
        // No status is set here, unlike the HTTP failure branch above.
        RegisterResult(success = false, error = e.message)
    }

    /**
     * Unregister this router from the relay.
     */
    suspend fun unregisterRelay(serial: String, routerCleanupConfirmed: Boolean): UnregisterResult = try {
        // Serial travels as a query parameter, not as a request body.
        val url = buildUrl("me", "relay", "register")
            .newBuilder()
            .addQueryParameter("serial", serial)
            .apply {
                // The confirmation parameter is sent only when true; false omits it entirely.
                if (routerCleanupConfirmed) {
                    addQueryParameter("router_cleanup_confirmed", "true")
                }
            }
            .build()

        val result = withContext(Dispatchers.IO) {
            val req = Request.Builder().url(url).header("Authorization", "Bearer ${session().orEmpty()}").delete().build()
            httpClient.newCall(req).execute().use { res ->
                HttpResult(res.code, res.body?.string() ?: "")
            }
        }

        // The body is parsed whatever the status, so a non-2xx JSON body still fills unlinked,
        // counts and warning. A blank body yields an empty object and all defaults, while non-JSON
        // text throws into the catch.
        val json = if (result.text.isNotBlank()) JSONObject(result.text) else JSONObject()
        // success needs both a 2xx code and a body success that is not false. Example: 200 with
        // {"success":false} gives success false and a null error.
        UnregisterResult(
            success = result.code in 200..299 && json.optBoolean("success", true),
            unlinked = json.optBoolean("unlinked", false),
            upstreamRemoved = json.optBoolean("upstream_removed", false),
            remainingMemberships = json.optInt("remaining_memberships", 0),
            remainingOwners = json.optInt("remaining_owners", 0),
            warning = json.optString("warning").takeIf { it.isNotBlank() },
            status = result.code,
            error = if (result.code !in 200..299) parseErrorMessage(result.code, result.text) else null
        )
    } catch (e: Throwable) {
        // Status 0 marks a failure before any HTTP status was available.
        UnregisterResult(
            success = false,
            unlinked = false,
            upstreamRemoved = false,
            remainingMemberships = 0,
            remainingOwners = 0,
            warning = null,
            status = 0,
            error = e.message
        )
    }
}
