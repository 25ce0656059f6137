/*
 * Sends one authenticated JSON request for a VpnApiClient and returns the status code and raw body
 * as an HttpResult, returning a local 401 instead when no session token exists.
 */
package app.coroutine2

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun VpnApiClient.execute(method: String, url: HttpUrl, body: JSONObject?): HttpResult {
    // A null, empty or whitespace-only session gives that 401 without any network call.
    val token = session()?.trim()?.takeIf(String::isNotEmpty)
        ?: return HttpResult(401, """{"error":"AUTH_SESSION_REQUIRED"}""")
    val requestBody = (body ?: JSONObject()).toString().toRequestBody(jsonMediaType)
    val request = Request.Builder()
        .url(url)
        .header("Accept", "application/json")
        .header("Authorization", "Bearer $token")
        .apply {
            when (method) {
                "GET" -> get()
                "POST" -> post(requestBody)
                "DELETE" -> delete(requestBody)
                else -> error("Unsupported HTTP method: $method")
            }
        }
        .build()
    httpClient.newCall(request).execute().use { response ->
        return HttpResult(response.code, response.body?.string().orEmpty())
    }
}
