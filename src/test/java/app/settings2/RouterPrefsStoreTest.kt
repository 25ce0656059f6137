/*
 * Tests two stores on one DataStore file in a fresh temporary folder. RouterPrefsStore keeps a
 * category set and per-bucket digest strings under keys suffixed with the router serial.
 * MapPreferencesWriter keeps the shortcut slots for each profile. tearDown cancels the scope and
 * deletes the folder, so no file carries over between tests.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.notification.NotificationCategory
import java.io.File
import java.nio.file.Files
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

/** Per-router monitoring categories and notification digests; and the dashboard shortcut slots. */
@RunWith(RobolectricTestRunner::class)
class RouterPrefsStoreTest {
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var dataStore: DataStore<Preferences>

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("routerprefs").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") }
    }

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun categoriesDefaultFilterAndStayPerRouter() = runBlocking {
        val store = RouterPrefsStore(dataStore)
        // Nothing stored gives the default monitoring categories.
        assertEquals(NotificationCategory.DEFAULT_NOTIFICATION_CATEGORIES, store.observe("SER1").first())
        // Unknown keys are dropped before writing, and each serial keeps its own set.
        store.setValidCategories("SER1", setOf("health", "bogus", "security"))
        // setValidCategories filters against the known categories before writing, so bogus never
        // reaches storage, while replaceCategories writes the set as given.
        assertEquals(setOf("health", "security"), store.observe("SER1").first())
        assertEquals(NotificationCategory.DEFAULT_NOTIFICATION_CATEGORIES, store.observe("SER2").first())
        // Stored unchecked, unknown keys are still left out on reading; a set of only unknown keys
        // reads as empty, not as the defaults.
        store.replaceCategories("SER2", setOf("bogus"))
        // The raw value is still the unknown key text, showing that nothing was filtered at write
        // time.
        assertEquals("bogus", dataStore.data.first()[stringPreferencesKey("rs_notif_categories_SER2")])
        // The empty set here, not the defaults, is what sets a stored but fully filtered set apart
        // from an absent key.
        assertEquals(emptySet<String>(), store.observe("SER2").first())
    }

    @Test
    fun digestIsStoredPerRouterAndBucketAndClearedByNull() = runBlocking {
        val store = RouterPrefsStore(dataStore)
        // Digests are kept under rs_notif_digest_<serial>_<bucket>, so SER1's two buckets don't
        // overwrite each other and SER2 has none.
        store.setPassword("SER1", "security", "login|critical")
        store.setPassword("SER1", "health", "cpu")
        assertEquals("login|critical", store.getPassword("SER1", "security").first())
        assertEquals("cpu", store.getPassword("SER1", "health").first())
        assertNull(store.getPassword("SER2", "security").first())
        // A null or blank digest removes the entry instead of storing an empty value.
        store.setPassword("SER1", "security", null)
        store.setPassword("SER1", "health", " ")
        assertNull(store.getPassword("SER1", "security").first())
        // The raw key is gone, not stored as blank, which shows a value of only a space counted as
        // blank.
        assertNull(dataStore.data.first()[stringPreferencesKey("rs_notif_digest_SER1_health")])
    }

    @Test
    fun shortcutSlotsRoundTripPerProfile() = runBlocking {
        val writer = MapPreferencesWriter(dataStore)
        writer.updateEntries("r1", listOf("ping", null, "backup"))
        writer.updateEntries("r2", emptyList())
        // Empty slots keep their position; an empty list reads back as no slots.
        assertEquals(listOf("ping", null, "backup"), writer.shortcutsFlow("r1").first())
        // r2's stored empty list and r3's absent key read back the same.
        assertEquals(emptyList<String?>(), writer.shortcutsFlow("r2").first())
        assertEquals(emptyList<String?>(), writer.shortcutsFlow("r3").first())
        // A null slot is written as the __empty__ marker between pipes, which is how its position
        // survives.
        assertEquals("ping|__empty__|backup", dataStore.data.first()[stringPreferencesKey("dashboard_shortcuts_r1")])
        // A new list replaces the old one.
        writer.updateEntries("r1", listOf(null))
        assertEquals(listOf<String?>(null), writer.shortcutsFlow("r1").first())
    }
}
