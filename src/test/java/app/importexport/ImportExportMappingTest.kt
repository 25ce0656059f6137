/*
 * Tests ImportExportViewModel's JSON mapping without the UI. Each store it reads or writes is a
 * real store over a Preferences DataStore file in a fresh temp directory, and CipherEngine gets
 * in-memory keys. Routers go out through routersToJson and come back through importBackup, which
 * fills the router, shortcut and scan stores that the assertions then read. setUp builds all of
 * this before each test, and tearDown cancels the scope before deleting the files.
 */
package app.importexport

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.security.CipherEngine
import app.session.SessionStore
import app.settings2.AccessPointStore
import app.settings2.ApScanStore
import app.settings2.CloudCredentialStore
import app.settings2.DevicePrefsStore
import app.settings2.MapPreferencesWriter
import app.settings2.PinnedRootsStore
import app.settings2.RouterStore
import app.settings2.SavedRouter
import app.settings2.TelegramSecretStore
import android.content.Context
import com.galnemex.mikrotik.data.db.ManualTreeLinkDao
import com.galnemex.mikrotik.data.db.ManualTreeLinkEntry
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the app's settings are written to the export and read back on another device. */
@RunWith(RobolectricTestRunner::class)
class ImportExportMappingTest {
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var routerStore: RouterStore
    private lateinit var shortcuts: MapPreferencesWriter
    private lateinit var scanStore: ApScanStore
    private lateinit var vm: ImportExportViewModel

    /**
     * Every store is a separate file in the per-test directory, run on the test's scope, so
     * tearDown clears all of them at once.
     */
    private fun store(name: String): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    /**
     * A DAO with no links, which is enough to build PinnedRootsStore without a database.
     */
    private class NoLinks : ManualTreeLinkDao {
        override fun getLinksForRouter(routerId: String): Flow<List<ManualTreeLinkEntry>> = flowOf(emptyList())
        override suspend fun insertLink(link: ManualTreeLinkEntry) = Unit
        override suspend fun deleteLink(routerId: String, parentId: String, childId: String) = Unit
        override suspend fun clearAllForRouter(routerId: String) = Unit
    }

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        // CipherEngine asks this function for keys: one AES-256 key per alias, made on first use
        // and then kept in the map. The map is synchronized because it may be reached from more
        // than one thread.
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        dir = Files.createTempDirectory("importexport").toFile()
        // SupervisorJob keeps one store's failure from cancelling the others on this scope.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val context = ApplicationProvider.getApplicationContext<Context>()
        routerStore = RouterStore(store("routers"))
        shortcuts = MapPreferencesWriter(store("shortcuts"))
        scanStore = ApScanStore(store("scan"))
        vm = ImportExportViewModel(
            routerStore,
            AccessPointStore(context, CipherEngine("test_ap")),
            PinnedRootsStore(context, NoLinks()),
            DevicePrefsStore(context, SessionStore()),
            scanStore,
            TelegramSecretStore(store("telegram")),
            shortcuts,
            CloudCredentialStore(store("cloud")),
            context,
        )
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so no DataStore is still writing into the directory when
        // it is deleted.
        scope.cancel()
        // The provider is reset so later tests do not pick up these in-memory keys.
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    @Test
    fun exportedRoutersAndSettingsImportUnderTheirNewIds() = runBlocking {
        // Office has a serial and no routerId, while Home has a routerId, so together they cover
        // two branches of the scope key.
        val office = SavedRouter(
            id = "a", label = "Office", credentials = MikroTikCredentials("10.0.0.1", 8729, true, "ops", "pw|1", "AB:CD"),
            serialNumber = "HX1",
        )
        val home = SavedRouter(
            id = "b", label = "Home", credentials = MikroTikCredentials("192.168.88.1", 8728, false, "admin", "s3cret"),
            usageType = RouterUsageType.AGGREGATION, routerId = "RID-7",
        )
        val exported = vm.routersToJson(listOf(office, home))
        // The scope key is the router id, else LEGACY_ and the serial, else LOCAL_ and the saved id.
        assertEquals("LEGACY_HX1", exported.getJSONObject(0).getString("scopeKey"))
        assertEquals("RID-7", exported.getJSONObject(1).getString("scopeKey"))
        // routersToJson writes the password as it is, pipe included.
        assertEquals("pw|1", exported.getJSONObject(0).getString("password"))
        // The usage type is written in lower case and read back as the enum.
        assertEquals("aggregation", exported.getJSONObject(1).getString("usageType"))

        // Version 4 with three sections; the shortcuts of router a hold a null slot.
        val backup = JSONObject()
            .put("version", 4)
            .put("routers", exported)
            .put("dashboardShortcuts", JSONObject().put("a", JSONArray().put("hotspot").put(JSONObject.NULL)))
            .put("ipScanRanges", JSONArray().put("192.168.88.0/24"))
        val summary = vm.importBackup(backup.toString())
        // There is one count per section: two routers, shortcuts for one router, one scan range.
        assertEquals("routers=2, dashboardShortcuts=1, ipScanRanges=1", summary)

        val routers = routerStore.routerList.first()
        // Routers keep the file's order while getting new saved ids.
        assertEquals(listOf("Office", "Home"), routers.map { it.label })
        assertEquals(office.credentials, routers[0].credentials)
        assertEquals("HX1", routers[0].serialNumber)
        assertEquals("RID-7", routers[1].routerId)
        assertEquals(RouterUsageType.AGGREGATION, routers[1].usageType)
        // Shortcuts follow the router to its new saved id, keeping the empty slot.
        assertEquals(listOf("hotspot", null), shortcuts.shortcutsFlow(routers[0].id).first())
        // The scan range is kept as the scan settings' text.
        assertEquals("192.168.88.0/24", scanStore.scanSettingsFlow.first())

        // The same file imported again updates the same routers instead of adding copies.
        vm.importBackup(backup.toString())
        assertEquals(2, routerStore.routerList.first().size)
    }

    @Test
    fun legacyArrayAndUnsupportedVersions() = runBlocking {
        // A bare array with no version is the legacy form; its second entry has an empty host.
        val legacy = JSONArray()
            .put(JSONObject().put("host", "10.9.9.9").put("username", "admin").put("password", "x"))
            .put(JSONObject().put("host", "").put("username", "admin"))
        // Entries without host or user are skipped; a blank label becomes "Router N".
        assertEquals("routers=1", vm.importBackup(legacy.toString()))
        assertEquals("Router 1", routerStore.routerList.first().single().label)
        // The entry has no port, so 8728 is used.
        assertEquals(8728, routerStore.routerList.first().single().credentials.port)
        try {
            // Version 5 is newer than importBackup accepts, so it throws IllegalArgumentException.
            vm.importBackup("{\"version\":5}")
            fail("a newer backup version must be refused")
        } catch (e: IllegalArgumentException) {
            // The refused file left the store as it was, still holding the one legacy router.
            assertTrue(routerStore.routerList.first().size == 1)
        }
    }
}
