/*
 * Every test gets its own running AccountServer, a system property that sends account requests to
 * it, and a RouterStore on a fresh temporary DataStore. CipherEngine gets an in-memory AES key per
 * alias, so encrypted preferences can be written without a platform key store. Suspend calls run
 * inside runBlocking. Each result is cast to the variant the test expects, so a wrong variant
 * fails with a ClassCastException rather than an assertion message. tearDown undoes every global
 * that setUp installed, so tests stay independent.
 */
package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.coroutine2.RelayClient
import app.coroutine2.VpnApiClient
import app.security.CipherEngine
import app.settings2.RouterStore
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AccountServer

/**
 * The account clients against the account-server stand-in, which the "account" server setting
 * points them at: sign-in, registration, device binding, token check and refresh, account sync,
 * and the paid features a free account is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServerClientTest {
    /**
     * All five are rebuilt in setUp before each test, so no state carries over between tests.
     */
    private lateinit var server: AccountServer
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var store: RouterStore
    private lateinit var client: AuthApiClient2

    @Before
    fun setUp() {
        // A key is created the first time an alias is asked for and reused after that, so data
        // encrypted under an alias can be decrypted later in the same test; the map is locked in
        // case the provider is called from several threads.
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        server = AccountServer().also { it.start() }
        // Clients read the account server's base URL from this property, which ties them to this
        // test's server.
        System.setProperty("galnemex.server.account", server.baseUrl)
        dir = Files.createTempDirectory("account").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // DataStore allows only one active instance per file, and the per-test temporary directory
        // keeps runs from sharing a file.
        val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") }
        store = RouterStore(dataStore)
        // The trailing lambda always returns "en", so the client always receives the same language
        // value.
        client = AuthApiClient2(TokenRefreshInterceptor(store)) { "en" }
    }

    @After
    fun tearDown() {
        // The property is cleared and the server stopped first; the scope is cancelled so
        // DataStore work ends before its directory is deleted.
        System.clearProperty("galnemex.server.account")
        server.stop()
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    @Test
    fun registrationSignInDeviceBindingVerifyAndRefresh() = runBlocking {
        // A new account comes back with the free tier as its entitlement.
        val registered = client.register("Sami", "+967700000010", "pass-1234", "device-a")
        assertTrue(registered is Success)
        registered as Success
        assertEquals("+967700000010", registered.user.phone)
        assertEquals("free", registered.user.entitlement?.tier)

        val wrongPassword = client.login("+967700000010", "nope", "device-a")
        assertEquals("INVALID_CREDENTIALS", (wrongPassword as ErrorState).code)
        // The account is bound to the device it registered on.
        val otherDevice = client.login("+967700000010", "pass-1234", "device-b")
        assertEquals("DEVICE_MISMATCH", (otherDevice as ErrorState).code)
        val signedIn = client.login("+967700000010", "pass-1234", "device-a") as Success
        // Device login takes no password and resolves to the same user as the password login.
        val byDevice = client.deviceLogin("device-a") as Success
        assertEquals(signedIn.userId, byDevice.userId)
        assertEquals("DEVICE_NOT_REGISTERED", (client.deviceLogin("device-c") as ErrorState).code)

        val verified = client.verify(signedIn.token, "device-a")
        assertEquals(signedIn.userId, (verified as VerifySuccess).user.userId)
        // An unknown token is reported as TOKEN_REVOKED, not as a malformed token.
        assertEquals("TOKEN_REVOKED", (client.verify("not-a-token", "device-a") as VerifyError).code)

        // A refresh hands out a new pair and uses the old refresh token up.
        val refreshed = client.refresh(signedIn.refreshToken) as RefreshSuccess
        assertTrue(refreshed.accessToken != signedIn.token)
        // Reusing the refresh token that was just spent is refused.
        assertEquals("INVALID_REFRESH_TOKEN", (client.refresh(signedIn.refreshToken) as RefreshError).code)
        assertTrue(client.verify(refreshed.accessToken, "device-a") is VerifySuccess)
    }

    @Test
    fun freeAccountIsRefusedTrialRelayAndVpn() = runBlocking {
        val session = client.register("Lina", "+967700000011", "pass-1234", "device-a") as Success
        // Trial activation is refused, so no account comes back.
        assertNull(client.activateTrial(session.token))
        // A blank token also yields null instead of an error.
        assertNull(client.activateTrial(" "))

        val interceptor = TokenRefreshInterceptor(store)
        // Relay and VPN clients take a token supplier and the shared interceptor; a 403 here means
        // signed in but refused, unlike the 401 below for no session.
        val relay = RelayClient({ session.token }, interceptor)
        val status = relay.fetchRelayStatus("HKX0123")
        assertEquals(403, status.status)
        assertFalse(status.registered)
        val registration = relay.registerRelay("HKX0123", "7.14", null, null, "op-1")
        assertFalse(registration.success)
        assertEquals(403, registration.status)

        val vpn = VpnApiClient({ session.token }, interceptor) { "en" }
        val peer = vpn.prepareVpn("HKX0123", "op-2", "office", "192.168.88.1", 8728, "admin", "192.168.88.0/24", 7)
        assertFalse(peer.success)
        assertEquals(403, peer.httpCode)
        // Without a session the VPN client asks for none.
        val anonymous = VpnApiClient({ null }, interceptor) { "en" }.prepareVpn("HKX0123", "op-3", "office", "192.168.88.1", 8728, "admin", "192.168.88.0/24", null)
        assertFalse(anonymous.success)
        assertEquals(401, anonymous.httpCode)

        // A paid tier that has run out counts as free again.
        server.setTier("+967700000011", "pro", java.time.Instant.now().minusSeconds(60))
        assertEquals(403, relay.fetchRelayStatus("HKX0123").status)
    }

    @Test
    fun accountSyncPushesOnTheLastRevisionAndReportsConflicts() = runBlocking {
        val session = client.register("Omar", "+967700000012", "pass-1234", "device-a") as Success
        // Sync calls go through AuthApiClient, which is built with no interceptor.
        val sync = AuthApiClient()
        // A new account fetched from revision 0 comes back at revision 0.
        val empty = sync.syncV2Fetch(0, session.token) as SyncFetchResult.Success
        assertEquals(0L, empty.snapshot.revision)

        val router = MeRouterPushDto("r-1", "Office", "192.168.88.1", 8728, false, "admin", "pw")
        // The push carries operation id "op-1", base revision 0 and one routers.replace operation;
        // applying it moves the revision from 0 to 1.
        val push = MeSyncV2PushRequest("op-1", 0, listOf(MeSyncV2Operation(type = "routers.replace", routers = listOf(router))))
        val applied = sync.syncV2Push(session.token, push) as Applied
        assertEquals(1L, applied.data.revision)
        assertEquals("r-1", applied.data.routers.single().routerId)
        // The same operation id with the same body is replayed, not applied twice.
        assertTrue((sync.syncV2Push(session.token, push) as Applied).replayed)

        // A push on a stale revision is refused with the server's revision.
        val stale = MeSyncV2PushRequest("op-2", 0, listOf(MeSyncV2Operation(type = "routers.replace", routers = emptyList())))
        // Base revision 0 against the server's 1 gives a Conflict carrying 1, and the operation is
        // not applied.
        assertEquals(1L, (sync.syncV2Push(session.token, stale) as SyncPushResult.Conflict).serverRevision)

        // The legacy fetch reads the same router data that the v2 push wrote.
        val legacy = sync.fetchSync(session.token)
        assertEquals("Office", legacy!!.routers.single().label)
        assertTrue(sync.pushRouters(listOf(router.copy(label = "Main")), session.token))
        // Failure(401) is compared by value with the returned result.
        assertEquals(SyncFetchResult.Failure(401), sync.syncV2Fetch(0, "not-a-token"))
    }
}
