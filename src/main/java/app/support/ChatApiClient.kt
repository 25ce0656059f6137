/*
 * Every JSON call goes through requestJson. It resolves the session for the owner, builds the URL
 * from the session's origin plus path segments and query, sends a Bearer token, and parses the
 * reply, treating an empty body as an empty object. Uploads and downloads build their own requests
 * but share sessionFor and the same error mapping. The blocking OkHttp execute always runs on
 * Dispatchers.IO. Parsing fills SupportThread and SupportMessage with defaults for missing
 * optional fields, while a missing id or seq throws JSONException.
 */
package app.support

import app.subscription.DisplayNameLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client of the support-chat server: threads, their messages, read marks and image attachments,
 * all for the signed-in account. Every call reads the session first and refuses to run for an
 * owner other than the one signed in; a reply other than 2xx throws [SupportApiException].
 */
internal class ChatApiClient(
    private val httpClient: OkHttpClient,
    private val sessions: DisplayNameLoader,
) {
    /** The signed-in session; none signed in throws [SupportApiException] with status 401. */
    suspend fun validateSession(): SupportSession {
        // The session is read again on every call rather than cached, so a sign-out or account
        // switch is seen by the next request.
        val session = sessions.loadSession()
        // Either a blank user id or a blank token counts as signed out.
        if (session.userId.isBlank() || session.token.isBlank()) throw SupportApiException(401, "AUTH_SESSION_REQUIRED")
        return session
    }

    /** The account's threads (GET threads). */
    suspend fun fetchThreads(owner: String): List<SupportThread> {
        val reply = requestJson(owner, "GET", listOf("threads"), null, null)
        // A reply without a threads array gives an empty list instead of failing.
        val threads = reply.optJSONArray("threads") ?: JSONArray()
        return (0 until threads.length()).map { parseThread(threads.getJSONObject(it)) }
    }

    /** The open thread of [category], started when there is none (POST threads). */
    suspend fun fetchThread(owner: String, category: String = "inquiry"): SupportThread {
        // The reply must contain a thread object, or getJSONObject throws JSONException.
        val reply = requestJson(owner, "POST", listOf("threads"), null, JSONObject().put("category", category))
        return parseThread(reply.getJSONObject("thread"))
    }

    /** Messages after [after] (newer) or before [before] (older); neither gives the latest page. */
    suspend fun fetchMessages(owner: String, threadId: String, before: Long?, after: Long?): SupportMessagesPage {
        // Only the bounds given are sent; with both null the map is empty and no query parameters
        // are added. For example, before=120 adds ?before=120.
        val query = buildMap {
            before?.let { put("before", it.toString()) }
            after?.let { put("after", it.toString()) }
        }
        val reply = requestJson(owner, "GET", listOf("threads", threadId, "messages"), query, null)
        val messages = reply.optJSONArray("messages") ?: JSONArray()
        // isNull is true for both a missing key and JSON null, so optLong is reached only when the
        // reply holds an actual value.
        return SupportMessagesPage(
            thread = parseThread(reply.getJSONObject("thread")),
            messages = (0 until messages.length()).map { parseMessage(messages.getJSONObject(it)) },
            before = if (reply.isNull("before")) null else reply.optLong("before"),
        )
    }

    /** Sends a message; [clientId] makes a retried send land once. */
    suspend fun postMessage(owner: String, threadId: String, text: String, attachmentId: String?, clientId: String): SupportMessage {
        // client_id is always sent, but attachment_id only when there is one, so text-only
        // messages leave the key out.
        val body = JSONObject().put("client_id", clientId).put("text", text)
        if (attachmentId != null) body.put("attachment_id", attachmentId)
        val reply = requestJson(owner, "POST", listOf("threads", threadId, "messages"), null, body)
        return parseMessage(reply.getJSONObject("message"))
    }

    /** Uploads an image and returns its attachment id. */
    suspend fun uploadImage(owner: String, bytes: ByteArray, contentType: String): String {
        // The upload body is the raw bytes with the given content type, not JSON; contentType must
        // parse as a media type, or toMediaType throws.
        val session = sessionFor(owner)
        val request = Request.Builder()
            .url(urlFor(session, listOf("attachments"), null))
            .header("Authorization", "Bearer ${session.token}")
            .post(bytes.toRequestBody(contentType.toMediaType()))
            .build()
        // Throws JSONException if the reply lacks attachment.id.
        return JSONObject(execute(request)).getJSONObject("attachment").getString("id")
    }

    /** The bytes of an attachment. */
    suspend fun downloadFile(owner: String, attachmentId: String): ByteArray {
        val session = sessionFor(owner)
        val request = Request.Builder()
            .url(urlFor(session, listOf("attachments", attachmentId), null))
            .header("Authorization", "Bearer ${session.token}")
            .get()
            .build()
        // The body is needed as bytes rather than text, so this call does not use execute; an
        // error body is still read as a string for errorOf.
        return withContext(Dispatchers.IO) {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw errorOf(response.code, response.body?.string().orEmpty())
                // A successful reply with no body gives an empty array.
                response.body?.bytes() ?: ByteArray(0)
            }
        }
    }

    /** How many support replies the account has not read yet, over all threads. */
    suspend fun fetchSummary(owner: String): Int = fetchThreads(owner).sumOf { it.unread }

    /**
     * GET sends no body. Any other method sends the given body, or an empty JSON object, because
     * OkHttp requires a body for POST.
     */
    suspend fun requestJson(owner: String, method: String, path: List<String>, query: Map<String, String>?, body: JSONObject?): JSONObject {
        val session = sessionFor(owner)
        val request = Request.Builder()
            .url(urlFor(session, path, query))
            .header("Authorization", "Bearer ${session.token}")
            .apply {
                if (method == "GET") get()
                else method(method, (body ?: JSONObject()).toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
            .build()
        val text = execute(request)
        // An empty 2xx body, such as a 204 reply, becomes an empty object, so callers' opt reads
        // return their defaults.
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    }

    private suspend fun sessionFor(owner: String): SupportSession {
        // Validation runs first, so a signed-out state reports AUTH_SESSION_REQUIRED rather than
        // SESSION_CHANGED.
        val session = validateSession()
        // A reply for one account must never be applied to another.
        if (session.userId != owner) throw SupportApiException(401, "SESSION_CHANGED")
        return session
    }

    /**
     * Each segment is added separately, so the builder percent-encodes it, and a slash inside an
     * id cannot split the path. The origin must be an absolute http or https URL, or toHttpUrl
     * throws.
     */
    private fun urlFor(session: SupportSession, path: List<String>, query: Map<String, String>?): HttpUrl =
        session.origin.toHttpUrl().newBuilder().apply {
            path.forEach { addPathSegment(it) }
            query?.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()

    private suspend fun execute(request: Request): String = withContext(Dispatchers.IO) {
        // The body is read before the status check so that error replies can be parsed; use closes
        // the response in both cases.
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw errorOf(response.code, text)
            text
        }
    }

    private fun errorOf(status: Int, text: String): SupportApiException {
        // A body that is not JSON, or has no error object, leaves code and message null instead of
        // failing. For example, {"error":{"code":"X","message":""}} gives code X and a null
        // message.
        val error = runCatching { JSONObject(text).optJSONObject("error") }.getOrNull()
        return SupportApiException(status, error?.optString("code")?.ifBlank { null }, error?.optString("message")?.ifBlank { null })
    }

    /**
     * Only id is required; the other fields fall back to empty strings or 0, and category falls
     * back to inquiry.
     */
    private fun parseThread(json: JSONObject) = SupportThread(
        id = json.getString("id"),
        status = json.optString("status"),
        category = json.optString("category", "inquiry"),
        unread = json.optInt("unread"),
        lastSeq = json.optLong("last_seq"),
        otherRead = json.optLong("other_read"),
        name = json.optString("name"),
        phone = json.optString("phone"),
        tier = json.optString("tier"),
    )

    /**
     * id and seq are required. optString turns JSON null into the text null, so that text and
     * blank values become a null attachment or client id; created_at filters out blanks only.
     */
    private fun parseMessage(json: JSONObject) = SupportMessage(
        id = json.getString("id"),
        seq = json.getLong("seq"),
        sender = json.optString("sender"),
        text = json.optString("text"),
        attachmentId = json.optString("attachment_id").takeIf { it.isNotBlank() && it != "null" },
        clientId = json.optString("client_id").takeIf { it.isNotBlank() && it != "null" },
        createdAt = json.optString("created_at").takeIf { it.isNotBlank() },
    )
}
