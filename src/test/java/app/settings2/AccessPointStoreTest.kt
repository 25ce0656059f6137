/*
 * Exercises how AccessPointStore encodes device lists and default credentials in the access-point
 * DataStore. setUp installs a key provider that creates one AES-256 key per alias and reuses it,
 * so text sealed by one CipherEngine opens in another with the same alias. It also clears the
 * DataStore so each test starts empty, and tearDown removes the provider. The tests read the raw
 * stored line to check the field count, positions, escaping, the scope suffix and that the
 * password is sealed.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.security.CipherEngine
import app.validation.EncryptedPayload
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved access points and their default credentials, kept per router scope. */
@RunWith(RobolectricTestRunner::class)
class AccessPointStoreTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var store: AccessPointStore

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        // getOrPut creates a key only on an alias's first use; later calls return that same key,
        // which decryption depends on.
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        store = AccessPointStore(context, CipherEngine("mikrotik_ap_credentials"))
        runBlocking { context.apDeviceDataStore.edit { it.clear() } }
    }

    @After
    fun tearDown() {
        CipherEngine.keyProvider = null
    }

    @Test
    fun devicesRoundTripEveryFieldPerScope() = runBlocking {
        // Every field gets a value other than its default, including a tab in the interface name,
        // a newline in the comment and a backslash in the password. A field that is lost, swapped
        // or wrongly escaped then breaks the equality check.
        val device = AccessPointDevice(
            ipAddress = "192.168.88.20", macAddress = "AA:BB:CC:DD:EE:01", hostname = "ap-roof", vendor = "MikroTik",
            interfaceName = "bridge\tlan", discoveryMethods = setOf("arp", "neighbor"), isOnline = false, lastSeen = 1_700_000_000_000L,
            dhcpStatus = "bound", comment = "roof\nnorth", signalStrength = "-61", parentSignalStrength = "-70",
            parentSignalObservedAt = 1_700_000_000_500L, board = "hAP ac2", version = "7.14", uptime = "3d", identity = "Roof AP",
            platform = "RouterOS", txRate = "300Mbps", rxRate = "270Mbps", connectedViaIp = "192.168.88.1", connectedViaName = "core",
            customUsername = "admin", customPassword = "pa\\ss", wirelessMode = "ap-bridge", frequency = "5180",
            connectedClientMacs = setOf("11:22:33:44:55:66"), deviceType = "ap", deviceTypeSource = DeviceTypeSource.INFERRED,
            deviceTypeConfidence = 70, deviceTypeDetectedAt = 1_700_000_001_000L, networkRole = NetworkDeviceRole.ACCESS_POINT,
            roleConfidence = 95, lastLinkProbeAt = 1_700_000_002_000L, lastLinkProbeProtocol = "api", lastLinkProbeError = "timeout",
            linkProbeFailureCount = 2, nextLinkProbeAfter = 1_700_000_003_000L, lastLinkEvidence = "lldp", supportsLinkProbe = true,
            clientCount = 7, reachabilityStatus = DeviceReachabilityStatus.OFFLINE, lastReachabilityCheckAt = 1_700_000_004_000L,
        ).let { it.withIdentity(it.deviceIdentity) }
        // The card generator keeps its chosen template in the same file, through the holder.
        val templates = SelectedTemplateStore(ApDeviceDataStoreHolder.getDataStore(context))
        // The template is set before the devices are saved, so the check below shows that
        // saveDevices leaves other keys in the same file alone.
        templates.setSelectedTemplate("tpl-7")
        store.saveDevices("home", listOf(device))
        assertEquals(listOf(device), store.loadDevices("home"))
        assertEquals("tpl-7", templates.selectedTemplateFlow.first())
        // Another scope sees nothing of it.
        assertEquals(emptyList<AccessPointDevice>(), store.loadDevices("office"))
        // Each device is one line of 46 tab-separated fields, with tabs and newlines escaped.
        val line = context.apDeviceDataStore.data.first()[stringPreferencesKey("saved_devices__home")]!!
        // The scoped key is the base name, a double underscore and the scope. The tab inside the
        // interface name is stored as a backslash and t, so splitting on real tabs still yields 46
        // fields.
        assertEquals(46, line.split("\t").size)
        assertTrue(line.startsWith("192.168.88.20\tAA:BB:CC:DD:EE:01\tap-roof\tMikroTik\tbridge\\tlan\t"))
        // Fields added later sit at fixed positions: the custom password at 21 (as "cipher|iv"),
        // the frequency at 23, the parent signal and its time at 44 and 45.
        val fields = line.split("\t")
        // The password field is ciphertext and IV joined by a pipe. A new CipherEngine with the
        // same alias can decrypt it because the provider hands back the same key.
        val (cipherText, iv) = fields[21].split("|")
        assertEquals("pa\\ss", CipherEngine("mikrotik_ap_credentials").decrypt(EncryptedPayload(cipherText, iv)))
        assertEquals(listOf("5180", "-70", "1700000000500"), listOf(fields[23], fields[44], fields[45]))
    }

    @Test
    fun aBackslashBeforeNOrTStaysAsTyped() = runBlocking {
        // A literal backslash before n or t must come back as typed, so the writer has to escape
        // the backslash itself; otherwise the reader would turn these into a newline and a tab.
        val device = AccessPointDevice(ipAddress = "192.168.88.21", macAddress = "AA:BB:CC:DD:EE:02", comment = "C:\\new\\tmp")
            .let { it.withIdentity(it.deviceIdentity) }
        store.saveDevices("home", listOf(device))
        assertEquals("C:\\new\\tmp", store.loadDevices("home").single().comment)
    }

    @Test
    fun defaultPasswordIsEncryptedAndUnscopedValuesAreTheOwnersFallback() = runBlocking {
        // Values from before scopes existed sit under the bare keys.
        context.apDeviceDataStore.edit {
            it[stringPreferencesKey("default_ap_username")] = "legacy-user"
            it[stringPreferencesKey("default_ap_password")] = "legacy-pass"
        }
        // The alias that reads becomes their owner, and its own scoped values are still absent,
        // so it falls back to them.
        assertEquals("legacy-user", store.readDefaultUsername("home"))
        assertEquals("legacy-pass", store.readDefaultPassword("home"))
        // A saved password is kept only as a cipher and IV pair.
        store.saveApPassword("office", "admin", "s3cret")
        // The office password exists only under the _cipher key, never under the plain key.
        val prefs = context.apDeviceDataStore.data.first()
        assertEquals(null, prefs[stringPreferencesKey("default_ap_password__office")])
        assertTrue(!prefs[stringPreferencesKey("default_ap_password_cipher__office")].isNullOrBlank())
        assertEquals("admin", store.readDefaultUsername("office"))
        assertEquals("s3cret", store.readDefaultPassword("office"))
        // A scoped value, once stored, wins over the unscoped one.
        store.saveApPassword("home", "home-admin", "h0me")
        assertEquals("home-admin", store.readDefaultUsername("home"))
        assertEquals("h0me", store.readDefaultPassword("home"))
    }
}
