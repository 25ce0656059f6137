/*
 * Tests that TokenRefreshInterceptor, installed in the client from HttpClientFactory, renews an
 * expired access token against a local AccountServer, retries only requests without a body, and
 * clears the stored session when the subscription has expired or the token is unknown. setUp gives
 * every test a new server, a temporary DataStore file behind RouterStore and an in-memory AES key
 * source for CipherEngine, and tearDown removes all of them. signIn must run first in each test:
 * it registers through AuthApiClient2 and saves the tokens in the store, where the interceptor
 * later reads and replaces them.
 */
package app.auth

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.network.HttpClientFactory
import app.security.CipherEngine
import app.settings2.RouterStore
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AccountServer

/**
 * How the interceptor handles an expired token, an expired subscription and a revoked session,
 * against the account-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshInterceptorTest {
    private lateinit var server: AccountServer
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var store: RouterStore
    private lateinit var interceptor: TokenRefreshInterceptor
    private lateinit var http: OkHttpClient

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        // Keys are kept per alias for the whole test, so data encrypted under an alias can be read
        // back; the lock stops two concurrent first lookups from generating two different keys for
        // one alias.
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        server = AccountServer().also { it.start() }
        // Set before the interceptor and client are built and cleared in tearDown, so the next
        // test does not see this server's URL.
        System.setProperty("galnemex.server.account", server.baseUrl)
        dir = Files.createTempDirectory("interceptor").toFile()
        // SupervisorJob keeps one failing child from cancelling the scope that runs the DataStore
        // and, in the second test, the event collector.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        store = RouterStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") })
        interceptor = TokenRefreshInterceptor(store)
        http = HttpClientFactory.createClient(interceptor)
    }

    @After
    fun tearDown() {
        System.clearProperty("galnemex.server.account")
        server.stop()
        // Cancelling the scope stops the DataStore before its directory is deleted.
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    private suspend fun signIn(phone: String): Success {
        // The cast fails the test if registration returns anything but Success; the device name is
        // derived from the phone, so each test registers its own device.
        val session = AuthApiClient2(interceptor) { "en" }.register("Test", phone, "pass-1234", "device-$phone") as Success
        store.saveSession(session.token, session.refreshToken, session.userId, phone, "Test", false, "free", "active", "")
        return session
    }

    private fun get(token: String) = http.newCall(
        Request.Builder().url(server.baseUrl + "me/sync").header("Authorization", "Bearer $token").get().build()
    ).execute()

    @Test
    fun expiredTokenIsRefreshedOnceAndOnlySafeRequestsAreRetried() = runBlocking {
        val session = signIn("+967700000020")
        // A later 200 means the interceptor renewed the token and repeated the GET, and both the
        // access and the refresh token must then have been replaced in the store.
        server.expireAccessTokens("+967700000020")
        get(session.token).use { assertEquals(200, it.code) }
        val renewed = store.accessToken.first()
        assertNotNull(renewed)
        assertNotEquals(session.token, renewed)
        assertNotEquals(session.refreshToken, store.refreshToken.first())

        // A request with a body is not repeated: the caller gets the 401, the token is renewed.
        server.expireAccessTokens("+967700000020")
        val body = "{}".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(server.baseUrl + "verify").header("Authorization", "Bearer $renewed").post(body).build())
            .execute().use { assertEquals(401, it.code) }
        assertNotEquals(renewed, store.accessToken.first())
    }

    @Test
    fun expiredSubscriptionAndRevokedTokenEndTheStoredSession() = runBlocking {
        val session = signIn("+967700000021")
        server.setStatus("+967700000021", "expired")
        get(session.token).use { assertEquals(403, it.code) }
        // The store may be cleared after the response returns, so it is polled every 20 ms for up
        // to five seconds.
        withTimeout(5_000) { while (store.accessToken.first() != null) delay(20) }

        // A token the server no longer knows ends the session and is announced.
        store.saveSession("gone-token", "gone-refresh", "u-x", "+967700000022", "X", false, "free", "active", "")
        // UNDISPATCHED starts collecting accountEvents before the request is sent, so an event
        // emitted during the call is not missed.
        val event = scope.async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { interceptor.accountEvents.first() } }
        get("gone-token").use { assertEquals(401, it.code) }
        assertEquals(AccountStatusReason.TOKEN_REVOKED, event.await())
        withTimeout(5_000) { while (store.accessToken.first() != null) delay(20) }
    }
}
