/*
 * Opens the Notification center screen with Pro on, over empty scheduler and netwatch tables, and
 * checks that each choice made there reaches the app's stores. The Telegram test points the app at
 * a local Telegram server through a system property and seeds credentials. It then follows the
 * test message from the router's /tool/fetch command to what the server received. The second test
 * taps categories and switches and reads the per-router preference store and the app's preference
 * DataStore. The screen writes asynchronously, so every check polls with waitUntil.
 */
package app.ui.notificationsettings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import app.settings2.MikrotikPreferenceKeys
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport.allNodes
import com.galnemex.mikrotik.ComposeTestSupport.performClick
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.TelegramServer

/**
 * Notification center (Network, Advanced): the Telegram test goes through the router (its
 * /tool/fetch reaches the Telegram stand-in), its guide opens and closes, and the tested chat is saved;
 * the router status switch, the check interval, the router's monitoring categories and the quiet
 * hours' exceptions are stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NotificationSettingsRouterJobTest {
    @get:Rule
    val app = AppUnderTest(tables = """{"/system/scheduler": [], "/tool/netwatch": []}""", pro = true)

    private val application get() = ApplicationProvider.getApplicationContext<GalnemexApplication>()

    @Test
    fun telegramTestIsSentThroughTheRouter() {
        // Cast back to TelegramServer to reach its baseUrl and the messages it received.
        val telegram = TelegramServer().start() as TelegramServer
        try {
            // The asserted fetch URL starts with this base URL, so the app takes the Telegram
            // address from this property.
            System.setProperty("galnemex.server.telegram", telegram.baseUrl)
            val token = "123456789:AAStandInBotTokenForTheTests_x"
            runBlocking {
                // Telegram was set up before (the settings import stores it so).
                val store = application.container.draftStore
                store.saveCredentials(token, MikrotikPreferenceKeys.telegramTokenTokenKey,
                    MikrotikPreferenceKeys.telegramTokenVectorKey, MikrotikPreferenceKeys.telegramBotTokenKey)
                store.saveCredentials("4242", MikrotikPreferenceKeys.telegramChatIdTokenKey,
                    MikrotikPreferenceKeys.telegramChatIdVectorKey, MikrotikPreferenceKeys.telegramChatIdKey)
            }
            app.launch()
            app.open("Network", "Advanced", "Notification center")
            // The button is enabled once the stored token and chat id are read.
            app.waitUntil("the test button enabled") {
                allNodes(app.activity).any { n ->
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Send test" } &&
                        n.config.getOrNull(SemanticsProperties.Disabled) == null
                }
            }
            // The set-up guide opens over the screen, and its button closes it.
            app.click("How to set up Telegram")
            app.waitForText("Connect a Telegram bot to receive router alerts.")
            app.click("Added")
            app.waitUntil("the guide closed") { "Connect a Telegram bot to receive router alerts." !in app.texts() }
            // Another chat: the test goes there, and only then can it be saved.
            app.type("Chat ID", "4343")
            app.click("Send test")
            app.waitForText("Test message sent")
            // Exactly one /tool/fetch reached the router: the test message is sent by the router,
            // not by the phone.
            val fetch = app.sent("/tool/fetch").single()
            // The URL uses the typed chat id 4343, not the stored 4242.
            assertTrue(fetch.params["url"]!!.startsWith("${telegram.baseUrl}/bot$token/sendMessage?chat_id=4343"))
            // The server received the message, so the router's fetch actually reached it.
            val message = telegram.messages().single()
            assertEquals("4343", message.chatId)
            assertTrue(message.text, "Telegram Test OK" in message.text)
            // After a successful test, saving stores the typed chat id in place of the old one.
            app.click("Save Telegram settings")
            app.waitUntil("the tested chat id stored") {
                runBlocking { application.container.draftStore.chatIdFlow.first() } == "4343"
            }
        } finally {
            // Stopped even when an assertion fails, so the server does not outlive the test.
            telegram.stop()
        }
    }

    @Test
    fun routerStatusAndMonitoringCategoriesAreStored() {
        app.launch()
        app.open("Network", "Advanced", "Notification center")
        app.waitForText("Monitoring")
        // Router health is one of the default categories: the tap turns it off for this router.
        app.click("Router health")
        // The categories are kept under the router's serial number, or its id without one.
        val key = runBlocking { application.container.routerStore.activeRouter.first()!!.let { it.serialNumber ?: it.id } }
        app.waitUntil("the categories stored without health") {
            // The default categories minus health leave these three.
            runBlocking { application.container.routerPrefsStore.observe(key).first() } == setOf("security", "interface", "rogue_dhcp")
        }

        // The second switch is the router status one (after Notifications).
        val switches = allNodes(app.activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // allNodes is in tree order, which is why index 1 finds the router status switch.
        performClick(switches[1])
        @Suppress("UNCHECKED_CAST")
        val prefs = application.container.appPreferences.dataStore as DataStore<Preferences>
        app.waitUntil("router status alerts off") {
            // Compared with false explicitly: a missing key reads as null and keeps the wait
            // going.
            runBlocking { prefs.data.first()[AppPreferences.routerConnectivityNotifKey] } == false
        }

        // The check interval's slider (notifications are on) stores whole minutes.
        app.waitForText("Check every 15 minutes")
        // single() requires the screen to hold exactly one slider.
        val slider = allNodes(app.activity).single { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        // The test does not require 60: any stored value other than the default 15 passes, as long
        // as the label shows it too.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(60f)
        app.waitUntil("the interval stored") {
            val minutes = runBlocking { prefs.data.first()[AppPreferences.notifIntervalMinKey] }
            minutes != null && minutes != 15 && "Check every $minutes minutes" in app.texts()
        }

        // Quiet hours on: their times show, and a category's exception switch is stored.
        performClick(switchAfter("Quiet hours"))
        // The default quiet window is shown once quiet hours are on.
        app.waitForText("Quiet from 10:00 PM to 7:00 AM the next day")
        // The first switch after the Subscriptions text is that category's exception switch; only
        // this category ends up in the stored set.
        performClick(switchAfter("Subscriptions"))
        app.waitUntil("subscriptions excepted from quiet hours") {
            runBlocking { prefs.data.first()[AppPreferences.notificationQuietExceptionsKey] } == setOf("subscriptions")
        }
    }

    /** The first switch after the text [label]. */
    private fun switchAfter(label: String) = allNodes(app.activity).let { nodes ->
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Throws straight away instead of letting the caller wait for a switch that has no label.
        check(at >= 0) { "no '$label'" }
        // first() throws if no switch follows the label.
        nodes.drop(at).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    }
}
