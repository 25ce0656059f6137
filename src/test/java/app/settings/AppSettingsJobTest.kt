/*
 * Drives the running app through its UI under Robolectric, then checks what reached storage. Both
 * tests reach the settings screen the same way, by searching the user guide and opening the
 * matching topic. The first picks the dark theme, enters a PIN twice on the keypad and reads the
 * preference DataStore directly. The second moves the check-interval slider to 60 and confirms
 * through WorkManager that the router monitor is unique periodic work with that interval.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.monitoring.RouterMonitorWorker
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
 * six-digit PIN lock is set up (typed twice); both are stored, the PIN only as its SHA-256. A check
 * interval chosen in the notification settings puts the router monitor on that schedule.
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
        // Each keypad button is labelled with its digit, so clicking the six digit labels in turn
        // enters the PIN.
        app.waitForText("Enter a new PIN")
        "135790".forEach { app.click(it.toString()) }
        app.waitForText("Confirm your PIN")
        "135790".forEach { app.click(it.toString()) }

        @Suppress("UNCHECKED_CAST")
        val prefs = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.appPreferences.dataStore as DataStore<Preferences>
        // The expected hash is lower-case hex, two characters per byte through %02x, the form the
        // stored value is compared in.
        val sha = MessageDigest.getInstance("SHA-256").digest("135790".toByteArray()).joinToString("") { "%02x".format(it) }
        // The lock type and the PIN's hash are two edits: wait for both.
        app.waitUntil("the PIN lock stored") {
            runBlocking { prefs.data.first() }.let { it[AppPreferences.lockTypeKey] == "pin" && it[AppPreferences.pinHashKey] != null }
        }
        val stored = runBlocking { prefs.data.first() }
        assertEquals(sha, stored[AppPreferences.pinHashKey])
        assertEquals("dark", stored[AppPreferences.themeModeKey])
    }

    @Test
    fun aChangedCheckIntervalReschedulesTheRouterMonitor() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "language")
        app.open("Show more", "Open in app")
        app.waitForText("Check every 15 minutes")
        app.click("Check every 15 minutes", last = true)
        app.waitForText("OK")
        // The slider is the last node exposing SetProgress. Invoking that action with 60 sets the
        // value directly without a drag gesture, and settle lets the UI recompose before OK is
        // clicked.
        val slider = ComposeTestSupport.allNodes(app.activity).last { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(60f)
        ComposeTestSupport.settle()
        app.click("OK", last = true)

        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext<GalnemexApplication>())
        app.waitUntil("the router monitor every 60 minutes") {
            // The unique work name is the worker's class name. 60 * 60_000 ms is 3,600,000 ms, one
            // hour, which matches the 60 minutes chosen on the slider.
            work.getWorkInfosForUniqueWork(RouterMonitorWorker::class.java.name).get()
                .any { it.state == WorkInfo.State.ENQUEUED && it.periodicityInfo?.repeatIntervalMillis == 60 * 60_000L }
        }
    }
}
