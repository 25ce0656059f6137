package app.settings2

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.security.CipherEngine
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud VPN entries as CloudCredentialStore keeps them: one Base64 field list per line. */
@RunWith(RobolectricTestRunner::class)
class CloudCredentialStoreTest {
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var dataStore: DataStore<Preferences>
    private lateinit var store: CloudCredentialStore

    @Before
    fun setUp() {
        // The JVM has no Android key store: one software AES key per alias stands in for it.
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        dir = Files.createTempDirectory("cloudvpn").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") }
        store = CloudCredentialStore(dataStore)
    }

    @After
    fun tearDown() {
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    private fun field(value: String) = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @Test
    fun entriesRoundTripWithSecretsEncrypted() = runBlocking {
        val first = VpnEntry(
            "vpn-1", "Office", "vpn.example.test", "ops", "p|w 1", "router-1", "SER123", "Main",
            "[Interface]\nPrivateKey=abc", "wg-office", "l2tp.example.test", 1701, 8291, 8080, 3, false
        )
        val second = VpnEntry("vpn-2", "Home", "10.0.0.1", "me", "pw2", null, routerLabel = null)
        store.saveEntry(first)
        store.saveEntry(second)
        assertEquals(listOf(first, second), store.snapshot.first().entries)
        // Neither the password nor the WireGuard configuration is stored in plain text.
        val raw = dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey]!!
        assertFalse(raw.contains(field("p|w 1")))
        assertFalse(raw.contains(field("[Interface]\nPrivateKey=abc")))
        // Saving an entry with the same id replaces it; removing by id drops only that one.
        store.saveEntry(first.copy(label = "Office 2"))
        assertEquals(listOf(second, first.copy(label = "Office 2")), store.snapshot.first().entries)
        store.removeEntry("vpn-2")
        assertEquals(listOf("vpn-1"), store.snapshot.first().entries.map { it.id })
    }

    @Test
    fun legacyPlainWireGuardIsMigratedAndUnreadableSecretsAreRefused() = runBlocking {
        store.saveEntry(VpnEntry("vpn-1", "Office", "vpn.example.test", "ops", "secret", null, routerLabel = null))
        // An older line keeps the WireGuard configuration in plain text in field 7 and has no
        // fields 16 and 17.
        val current = dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey]!!.split("|")
        val legacy = (current.take(7) + field("[Interface]\nPrivateKey=old") + current.subList(8, 16)).joinToString("|")
        dataStore.edit { it[VpnPrefsKeys.cloudEntriesKey] = legacy }
        val before = store.snapshot.first()
        assertTrue(before.hasLegacyWireGuard)
        assertEquals("[Interface]\nPrivateKey=old", before.entries.single().wireguardConfig)
        assertEquals(SecretMigrationResult(true, 1), store.loadSnapshot())
        val after = store.snapshot.first()
        assertFalse(after.hasLegacyWireGuard)
        assertEquals("[Interface]\nPrivateKey=old", after.entries.single().wireguardConfig)
        assertFalse(dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey]!!.contains(field("[Interface]\nPrivateKey=old")))
        // A nothing-to-do run reports no migration.
        assertEquals(SecretMigrationResult(false, 0), store.loadSnapshot())

        // A password sealed by another key can't be read: the entry is flagged and the store
        // refuses to rewrite the data.
        val parts = dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey]!!.split("|").toMutableList()
        parts[4] = field(CipherEngine("another_alias").encrypt("x").ciphertext)
        val broken = parts.joinToString("|")
        dataStore.edit { it[VpnPrefsKeys.cloudEntriesKey] = broken }
        val unreadable = store.snapshot.first()
        assertTrue(unreadable.hasUnreadableSecrets)
        assertTrue(unreadable.entries.single().secretRecoveryRequired)
        try {
            store.loadSnapshot()
            fail("unreadable secrets must not be rewritten")
        } catch (expected: SecretsUnreadableException) {
        }
        assertEquals(broken, dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey])

        // Saving another entry keeps the unreadable entry and a malformed line as they were stored.
        dataStore.edit { it[VpnPrefsKeys.cloudEntriesKey] = broken + "\nnot-an-entry" }
        store.saveEntry(VpnEntry("vpn-2", "Home", "10.0.0.1", "me", "pw2", null, routerLabel = null))
        val kept = dataStore.data.first()[VpnPrefsKeys.cloudEntriesKey]!!.split("\n")
        assertEquals(listOf(broken, "not-an-entry"), kept.take(2))
        assertEquals(listOf("vpn-1", "vpn-2"), store.snapshot.first().entries.map { it.id })
    }
}
