package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.MessageDigest

/**
 * App settings (the user guide's "App settings" topic, Open in app): the dark theme is chosen and a
 * six-digit PIN lock is set up (typed twice); both are stored, the PIN only as its SHA-256.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AppSettingsJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun choosesTheDarkThemeAndSetsAPinLock() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "language")
        app.open("Show more", "Open in app")
        app.open("Dark")
        app.open("PIN")
        app.waitForText("Enter a new PIN")
        "135790".forEach { app.click(it.toString()) }
        app.waitForText("Confirm your PIN")
        "135790".forEach { app.click(it.toString()) }

        @Suppress("UNCHECKED_CAST")
        val prefs = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.appPreferences.dataStore as DataStore<Preferences>
        val sha = MessageDigest.getInstance("SHA-256").digest("135790".toByteArray()).joinToString("") { "%02x".format(it) }
        // The lock type and the PIN's hash are two edits: wait for both.
        app.waitUntil("the PIN lock stored") {
            runBlocking { prefs.data.first() }.let { it[AppPreferences.lockTypeKey] == "pin" && it[AppPreferences.pinHashKey] != null }
        }
        val stored = runBlocking { prefs.data.first() }
        assertEquals(sha, stored[AppPreferences.pinHashKey])
        assertEquals("dark", stored[AppPreferences.themeModeKey])
    }
}
