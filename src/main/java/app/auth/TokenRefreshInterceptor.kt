/*
 * OkHttp interceptor that reacts to 401 and 403 replies according to their JSON error code.
 * Terminal account codes end the stored session and publish an AccountStatusReason on
 * accountEvents, SUBSCRIPTION_EXPIRED clears the session for the token that was sent, and a 401
 * with TOKEN_EXPIRED triggers one shared token refresh. Concurrent callers meet in tryRefresh,
 * where refreshLock, refreshInProgress and lastRefreshResult let one thread make the refresh call
 * while the others wait and reuse its outcome. Store writes and event emissions are launched on a
 * background scope, so intercept returns without waiting for them.
 */
package app.auth

import app.network.ServerEndpoints
import java.util.Locale
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import app.network.HttpClientFactory
import app.settings2.RouterStore
import app.validation.UrlParser

class TokenRefreshInterceptor(
    internal val tokenStore: RouterStore
) : Interceptor {

    /**
     * Trailing slashes are trimmed so that appending /refresh yields exactly one slash.
     */
    private val baseUrl = UrlParser.parse(ServerEndpoints.url("account", "https://auth.backend.example/api/auth/"), false)
        .toString()
        .trimEnd('/')

    /**
     * SupervisorJob keeps one failed background task from cancelling the others launched on this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Buffers one event beyond what collectors have taken; emits run in launched coroutines, so
     * intercept never waits on a collector.
     */
    private val _accountEvents = MutableSharedFlow<AccountStatusReason>(extraBufferCapacity = 1)
    val accountEvents: SharedFlow<AccountStatusReason> = _accountEvents.asSharedFlow()

    private val refreshLock = ReentrantLock()
    private val refreshCompleted: Condition = refreshLock.newCondition()
    /**
     * This flag and lastRefreshResult are read and written only while refreshLock is held;
     * lastRefreshResult is what waiting threads get back when no new token was stored.
     */
    private var refreshInProgress = false
    private var lastRefreshResult: AuthResult = RetryableFailure

    private val httpClient = HttpClientFactory.createClient()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The request is always sent first; everything below only inspects the reply, so
        // successful and non-auth responses pass through untouched.
        val response = chain.proceed(originalRequest)

        // 403 TERMINAL ERROR — ACCOUNT_DISABLED / TOKEN_REVOKED / USER_NOT_FOUND
        if (response.code == 403) {
            // peekBody reads at most 2048 bytes without consuming the body, so the caller still
            // receives it in full; a longer body is cut off, fails to parse, and gives a null
            // code.
            val errorCode = parseErrorCode(response.peekBody(2048).string())

            if (errorCode != null && errorCode in TERMINAL_ERROR_CODES) {
                val token = extractBearerToken(originalRequest) ?: return response
                // TOKEN_REVOKED and USER_NOT_FOUND both map to TOKEN_REVOKED; only
                // ACCOUNT_DISABLED maps to ACCOUNT_DISABLED.
                val reason = if (errorCode == "TOKEN_REVOKED" || errorCode == "USER_NOT_FOUND")
                    AccountStatusReason.TOKEN_REVOKED
                else
                    AccountStatusReason.ACCOUNT_DISABLED
                // The session is invalidated before the event is emitted, so collectors observe an
                // already updated store.
                scope.launch {
                    tokenStore.invalidateSession(token, null)
                    _accountEvents.emit(reason)
                }
            } else if (errorCode == "SUBSCRIPTION_EXPIRED") {
                val token = extractBearerToken(originalRequest) ?: return response
                scope.launch { tokenStore.clearSessionForToken(token) }
            }

            // Any other error code is returned to the caller unchanged.
            return response
        }

        if (response.code != 401) return response

        val peekBody = response.peekBody(2048).string()
        val errorCode = parseErrorCode(peekBody)

        // Only attempt refresh if TOKEN_EXPIRED
        if (errorCode != "TOKEN_EXPIRED") {
            // A 401 with any code other than TOKEN_EXPIRED gets the same terminal and subscription
            // handling as a 403, and no refresh.
            return when {
                errorCode != null && errorCode in TERMINAL_ERROR_CODES -> {
                    val token = extractBearerToken(originalRequest) ?: return response
                    val reason = if (errorCode == "TOKEN_REVOKED" || errorCode == "USER_NOT_FOUND")
                        AccountStatusReason.TOKEN_REVOKED
                    else
                        AccountStatusReason.ACCOUNT_DISABLED
                    scope.launch {
                        tokenStore.invalidateSession(token, null)
                        _accountEvents.emit(reason)
                    }
                    response
                }
                errorCode == "SUBSCRIPTION_EXPIRED" -> {
                    val token = extractBearerToken(originalRequest) ?: return response
                    scope.launch { tokenStore.clearSessionForToken(token) }
                    response
                }
                else -> response
            }
        }

        // Passed to tryRefresh so it can tell whether the stored token has already moved past the
        // one the server rejected.
        val expiredAccessToken = originalRequest.header("Authorization")
            ?.removePrefix("Bearer ")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

        val refreshResult = tryRefresh(expiredAccessToken)

        return when (refreshResult) {
            is TokenSuccess -> {
                // Retry only requests without a body whose method is safe to repeat
                if (originalRequest.body != null ||
                    originalRequest.method.uppercase(Locale.ROOT) !in setOf("GET", "HEAD", "OPTIONS")
                ) {
                    return response
                }

                // The first response is closed before proceeding again so its body and connection
                // are released.
                response.close()
                // Only the Authorization header changes; method, URL and other headers come from
                // the current request.
                val freshRequest = chain.request().newBuilder()
                    .header("Authorization", "Bearer ${refreshResult.token}")
                    .build()
                chain.proceed(freshRequest)
            }

            is InvalidSession -> {
                val accessToken = refreshResult.accessToken
                // A blank access token leaves nothing to invalidate, so the 401 is returned
                // without emitting an event.
                if (accessToken.isBlank()) return response
                val reason = AccountStatusReason.TOKEN_REVOKED
                scope.launch {
                    // Both the rejected access token and the refresh token that failed, possibly
                    // null, are handed to the store.
                    tokenStore.invalidateSession(accessToken, refreshResult.refreshToken)
                    _accountEvents.emit(reason)
                }
                response
            }

            is RetryableFailure -> response
        }
    }

    /**
     * Returns TokenSuccess with a usable token, InvalidSession when the refresh token is missing
     * or rejected, and RetryableFailure otherwise; the lock is held only to check and claim the
     * refresh slot and later to publish the result, never across the network call.
     */
    private fun tryRefresh(
        expiredToken: String?
    ): AuthResult {
        refreshLock.lock()
        try {
            // intercept is a blocking function, so the store's flows are read with runBlocking.
            val currentToken = runBlocking { tokenStore.accessToken.first() }
            // The stored token already differs from the rejected one: another request refreshed it
            if (expiredToken != null && expiredToken.isNotBlank() &&
                currentToken != null && currentToken.isNotBlank() && currentToken != expiredToken
            ) {
                return TokenSuccess(currentToken)
            }

            if (refreshInProgress) {
                // Wait for the running refresh and reuse its outcome
                try {
                    // Looped to guard against spurious wakeups; await releases refreshLock while
                    // waiting, which lets the refreshing thread reacquire it to publish its
                    // result.
                    while (refreshInProgress) {
                        refreshCompleted.await()
                    }
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag that await cleared before giving up.
                    Thread.currentThread().interrupt()
                    return RetryableFailure
                }
                val newToken = runBlocking { tokenStore.accessToken.first() }
                // A token that differs from the rejected one means the refresh worked; otherwise
                // the waiter inherits the finished refresh's outcome, for example InvalidSession.
                return if (newToken != null && newToken.isNotBlank() && newToken != expiredToken)
                    TokenSuccess(newToken)
                else
                    lastRefreshResult
            }

            // Claims the refresh; any thread arriving now takes the waiting branch until the flag
            // is cleared below.
            refreshInProgress = true
        } finally {
            refreshLock.unlock()
        }

        // The network call runs without holding the lock
        val result: AuthResult = try {
            runBlocking { tokenStore.awaitLoaded() }

            // When the request had no Authorization header, the currently stored token is used as
            // the session to refresh.
            val storedAccess = expiredToken ?: runBlocking { tokenStore.accessToken.first() }

            if (storedAccess == null) {
                RetryableFailure
            } else {
                val refreshToken = runBlocking { tokenStore.refreshToken.first() }
                    ?.takeIf { it.isNotBlank() }

                // Without a refresh token the session cannot be renewed, so it is treated as
                // invalid rather than retryable.
                if (refreshToken == null) {
                    InvalidSession(
                        accessToken  = storedAccess,
                        refreshToken = null
                    )
                } else {
                    val body = JSONObject().put("refresh_token", refreshToken).toString()
                    val request = Request.Builder()
                        .url("$baseUrl/refresh")
                        .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .build()

                    // use closes the refresh response after its body has been read.
                    httpClient.newCall(request).execute().use { refreshResponse ->
                        val bodyStr = refreshResponse.body?.string().orEmpty()
                        if (!refreshResponse.isSuccessful) {
                            // Checked before the status code, so a 401 or 403 carrying
                            // SUBSCRIPTION_EXPIRED clears the session instead of yielding
                            // InvalidSession.
                            if (parseErrorCode(bodyStr) == "SUBSCRIPTION_EXPIRED") {
                                runBlocking { tokenStore.clearSessionForToken(storedAccess) }
                                RetryableFailure
                            } else if (refreshResponse.code == 401 || refreshResponse.code == 403) {
                                InvalidSession(
                                    accessToken  = storedAccess,
                                    refreshToken = refreshToken
                                )
                            } else {
                                RetryableFailure
                            }
                        } else if (bodyStr.isBlank()) {
                            RetryableFailure
                        } else {
                            val json   = JSONObject(bodyStr)
                            val data   = json.optJSONObject("data")
                            val token  = data?.optString("token")?.takeIf { it.isNotBlank() }
                            if (token != null) {
                                // Keeps the old refresh token when the reply does not include a
                                // new one.
                                val rt = data?.optString("refresh_token")?.takeIf { it.isNotBlank() }
                                    ?: refreshToken

                                // The store receives the expected old pair alongside the new one;
                                // only a true result yields TokenSuccess, and false becomes
                                // RetryableFailure.
                                val stored = runBlocking {
                                    tokenStore.saveTokenIfMatchesCurrent(
                                        expectedAccessToken  = storedAccess,
                                        expectedRefreshToken = refreshToken,
                                        newAccessToken       = token,
                                        newRefreshToken      = rt,
                                    )
                                }
                                if (stored) TokenSuccess(token)
                                else RetryableFailure
                            } else {
                                RetryableFailure
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Network, I/O and JSON parse exceptions all become RetryableFailure, so the shared
            // state below is still reset and waiters are released.
            RetryableFailure
        }

        // The result is published, the flag cleared and all waiters woken under the lock, so a
        // waiter reads lastRefreshResult only after it has been set.
        refreshLock.lock()
        try {
            lastRefreshResult = result
            refreshInProgress = false
            refreshCompleted.signalAll()
        } finally {
            refreshLock.unlock()
        }
        return result
    }

    companion object {
        private val TERMINAL_ERROR_CODES = setOf(
            "ACCOUNT_DISABLED", "TOKEN_REVOKED", "USER_NOT_FOUND"
        )

        /**
         * Accepts an error field that is either a string or an object whose code field holds the
         * string; a blank code, any other shape, or text that is not JSON gives null.
         */
        private fun parseErrorCode(bodyStr: String): String? {
            return try {
                val errField = JSONObject(bodyStr).opt("error")
                when (errField) {
                    is String     -> errField.takeIf { it.isNotBlank() }
                    is JSONObject -> errField.optString("code").takeIf { it.isNotBlank() }
                    else          -> null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * For example, a header of Bearer abc gives abc; a value without the prefix is returned
         * trimmed; a missing header or empty value gives null.
         */
        private fun extractBearerToken(req: Request): String? =
            req.header("Authorization")
                ?.removePrefix("Bearer ")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
    }
}
