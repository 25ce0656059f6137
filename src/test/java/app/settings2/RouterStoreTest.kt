/*
 * Tests RouterStore on a DataStore in a fresh temporary folder, with a key provider that keeps one
 * generated AES-256 key per alias so passwords sealed on save open again on read. The first test
 * saves, updates and deletes routers and inspects the JSON payload, ids, labels and active
 * selection. The second gives readRouters a blank payload and a legacy line list, then runs the
 * migration. The third checks how planFlow picks the tier. tearDown cancels the scope, clears the
 * provider and deletes the folder.
 */
package app.settings2

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.security.CipherEngine
import com.galnemex.mikrotik.data.model.MikroTikCredentials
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved routers and the plan tier as RouterStore keeps them in DataStore. */
@RunWith(RobolectricTestRunner::class)
class RouterStoreTest {
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var dataStore: DataStore<Preferences>
    private lateinit var store: RouterStore

    @Before
    fun setUp() {
        // The JVM has no Android key store: one software AES key per alias stands in for it.
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        dir = Files.createTempDirectory("routerstore").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") }
        store = RouterStore(dataStore)
    }

    @After
    fun tearDown() {
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    @Test
    fun savedRoutersRoundTripWithEncryptedPasswords() = runBlocking {
        val first = store.addOrUpdateRouter(MikroTikCredentials("192.168.88.1", 8728, false, "Admin", "s3cret"))
        // saveRouter takes an explicit id and label, unlike addOrUpdateRouter, which derives the
        // id and returns it.
        store.saveRouter("cloud-1", "Office", MikroTikCredentials("10.0.0.1", 8729, true, "ops", "pw|2", "AB:CD"))
        // The id is host:port:username, lower-cased, and the default label is host:port.
        assertEquals("192.168.88.1:8728:admin", first)
        val routers = store.routerList.first()
        assertEquals(listOf("192.168.88.1:8728:admin", "cloud-1"), routers.map { it.id })
        assertEquals("192.168.88.1:8728", routers[0].label)
        assertEquals("s3cret", routers[0].credentials.password)
        // The pipe in pw|2 and the extra AB:CD value come back intact.
        assertEquals(MikroTikCredentials("10.0.0.1", 8729, true, "ops", "pw|2", "AB:CD"), routers[1].credentials)
        // Only the first one was marked active.
        assertEquals(first, store.activeRouterId.first())
        // The password is never stored in plain text.
        val raw = dataStore.data.first()[MikrotikPrefs.KEY_ROUTERS]!!
        // The list is the JSON payload (its schema 3 is the default, so it is not written out).
        assertTrue(raw.startsWith("{") && raw.contains("\"routers\""))
        assertTrue(!raw.contains("s3cret"))
        // Updating the same host, port and user (user in another case) keeps one entry.
        store.addOrUpdateRouter(MikroTikCredentials("192.168.88.1", 8728, false, "admin", "changed"))
        val after = store.routerList.first()
        assertEquals(2, after.size)
        assertEquals("changed", after[0].credentials.password)
        // Deleting the active router makes the next one active.
        store.deleteRouter(first)
        // cloud-1 is the only router left, so it becomes active.
        assertEquals("cloud-1", store.activeRouterId.first())
    }

    @Test
    fun unreadableOrLegacyDataIsPreservedOrMigrated() = runBlocking {
        // A blank current payload is corruption, not an empty list.
        dataStore.edit { it[MikrotikPrefs.KEY_ROUTERS] = " " }
        // Raising the exception means a blank value is never reported to callers as an empty
        // router list.
        try {
            store.readRouters(dataStore.data.first())
            fail("blank payload must raise")
        } catch (expected: RouterStoreException) {
        }
        // The line-based legacy list: Base64 host | port | tls | Base64 user | cipher | iv.
        val cipher = CipherEngine()
        val sealed = cipher.encrypt("legacy-pw")
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
        dataStore.edit {
            it.remove(MikrotikPrefs.KEY_ROUTERS)
            // KEY_ROUTERS is removed so only the legacy key is present, and the trailing newline
            // ends the single entry.
            it[MikrotikPrefs.KEY_LEGACY_ROUTERS] =
                "${b64("router.lan")}|8729|true|${b64("Admin")}|${sealed.ciphertext}|${sealed.iv}\n"
        }
        val legacy = store.readRouters(dataStore.data.first())
        assertEquals(1, legacy.size)
        // The legacy id is derived like a new one, lower-casing Admin, while the credentials keep
        // Admin as typed.
        assertEquals("router.lan:8729:admin", legacy[0].id)
        assertEquals(MikroTikCredentials("router.lan", 8729, true, "Admin", "legacy-pw"), legacy[0].credentials)
        // Migration writes the schema-3 list once and selects the migrated router.
        assertTrue(store.migrateLegacyRouters())
        assertEquals(legacy.map { it.id }, store.routerList.first().map { it.id })
        assertEquals("router.lan:8729:admin", store.activeRouterId.first())
        // A second run returns false because the schema-3 list now exists, so migration happens
        // once.
        assertTrue(!store.migrateLegacyRouters())
    }

    @Test
    fun planTierComesFromTheStoredTierThenThePremiumFlag() = runBlocking {
        // With no tier and no flag the answer is free; setting only the premium flag to true gives
        // pro.
        assertEquals("free", store.planFlow.first())
        dataStore.edit { it[MikrotikPreferenceKeys.userIsPremiumKey] = true }
        assertEquals("pro", store.planFlow.first())
        // A stored tier wins over the flag, whatever it says.
        dataStore.edit { it[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = "trial" }
        assertEquals("trial", store.planFlow.first())
        dataStore.edit { it[MikrotikPreferenceKeys.userIsPremiumKey] = false; it[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = "free" }
        assertEquals("free", store.planFlow.first())
        // Signing out removes the tier, so the flag decides again.
        store.clearSession()
        // clearSession removed the tier, and the flag is still false from the edit above, so the
        // answer is free.
        assertEquals("free", store.planFlow.first())
        assertNotEquals(null, store.planFlow.first())
    }
}
