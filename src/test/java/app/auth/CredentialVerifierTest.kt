/*
 * Each test wires a CredentialVerifier to its own RouterStore and CloudCredentialStore on
 * temporary DataStore files, plus an AuthApiClient2 talking to a fresh AccountServer. A session is
 * seeded by registering on the server and saving the tokens directly. The server is then put into
 * one state or another before each refreshAuth call. The verdict is checked together with what
 * remains of the stored session.
 */
package app.auth

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.security.CipherEngine
import app.settings2.CloudCredentialStore
import app.settings2.RouterStore
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AccountServer

/**
 * What the stored cloud session turns into when checked against the account server: the expiry
 * and account-state rules of [CredentialVerifier.refreshAuth].
 */
@RunWith(RobolectricTestRunner::class)
class CredentialVerifierTest {
    private lateinit var server: AccountServer
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var store: RouterStore
    private lateinit var api: AuthApiClient2
    private lateinit var verifier: CredentialVerifier

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        server = AccountServer().also { it.start() }
        System.setProperty("galnemex.server.account", server.baseUrl)
        dir = Files.createTempDirectory("verifier").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // This is the store the verifier reads and rewrites, and the one the assertions inspect.
        store = RouterStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") })
        // The client's own interceptor works on a store of its own, so only the verifier changes
        // the session checked here.
        val interceptorStore = RouterStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "other.preferences_pb") })
        api = AuthApiClient2(TokenRefreshInterceptor(interceptorStore)) { "en" }
        val cloud = CloudCredentialStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "cloud.preferences_pb") })
        // The Robolectric application context is what CredentialVerifier receives as its context.
        verifier = CredentialVerifier(ApplicationProvider.getApplicationContext<Application>(), api, store, cloud)
    }

    @After
    fun tearDown() {
        System.clearProperty("galnemex.server.account")
        server.stop()
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    /**
     * Each phone registers on its own device id, so the server's device binding never rejects a
     * second account within a test.
     */
    private suspend fun signIn(phone: String): Success {
        val session = api.register("Test", phone, "pass-1234", "device-$phone") as Success
        store.saveSession(session.token, session.refreshToken, session.userId, phone, "Test", false, "", "", "")
        return session
    }

    @Test
    fun validExpiredAndRefreshedSessions() = runBlocking {
        // With nothing stored, the verdict is signed out, before any request is made.
        assertEquals(AuthSignedOut, verifier.refreshAuth())

        signIn("+967700000030")
        assertEquals(AuthSuccess, verifier.refreshAuth())
        assertEquals("+967700000030", store.userPhone.first())
        // The plan is taken from the server's answer, which is free for a new account.
        assertEquals("free", store.subscriptionPlan.first())

        // An expired access token is refreshed once and the new pair stored.
        val before = store.accessToken.first()
        // The stored token is captured before expiry, so a changed value after refreshAuth proves
        // the new pair was saved.
        server.expireAccessTokens("+967700000030")
        assertEquals(AuthSuccess, verifier.refreshAuth())
        assertEquals(false, before == store.accessToken.first())

        // An expired subscription ends the session: the verdict is the restricted one.
        server.setStatus("+967700000030", "expired")
        assertEquals(AuthRestricted, verifier.refreshAuth())
        // A restricted verdict also clears the stored access token.
        assertNull(store.accessToken.first())
    }

    @Test
    fun disabledAccountLocksAndNetworkFailureKeepsTheSession() = runBlocking {
        signIn("+967700000031")
        server.setStatus("+967700000031", "disabled")
        assertEquals(AuthLocked, verifier.refreshAuth())
        assertNull(store.accessToken.first())

        signIn("+967700000032")
        // With the server stopped, the verify request cannot connect.
        server.stop()
        // Unreachable server: the stored session stays and counts as not confirmed.
        assertEquals(AuthFailure, verifier.refreshAuth())
        assertEquals(false, store.accessToken.first() == null)
        // A new server is started so that tearDown has a running server to stop.
        server = AccountServer().also { it.start() }
    }
}
