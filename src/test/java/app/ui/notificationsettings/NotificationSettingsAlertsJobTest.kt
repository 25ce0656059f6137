/*
 * Drives the Advanced network settings' Notification center screen, with Pro on, against a router
 * whose scheduler, netwatch, script and script environment tables start empty, then reads back
 * what the app wrote into them. openSettings stores the Telegram bot token and chat id before
 * launch, so the generated scripts carry both. Switches are found by tree position after a text
 * label. Every click is preceded by waitForSwitch, which polls until the switch shows the expected
 * state and carries no Disabled property, because a switch only settles after the router is read
 * again.
 */
package app.ui.notificationsettings

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import app.settings2.MikrotikPreferenceKeys
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport.allNodes
import com.galnemex.mikrotik.ComposeTestSupport.performClick
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Notification center (Network, Advanced): a router alert's switch installs its script and
 * scheduler (or netwatch) on the router and shows the router's state; a saved custom rule's switch
 * puts the rule on the router as a script and scheduler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NotificationSettingsAlertsJobTest {
    /**
     * The tables start empty, so every entry the tests find was created by the app.
     */
    @get:Rule
    val app = AppUnderTest(
        tables = """{"/system/scheduler": [], "/tool/netwatch": [], "/system/script": [], "/system/script/environment": []}""",
        pro = true,
    )

    private val application get() = ApplicationProvider.getApplicationContext<GalnemexApplication>()
    /**
     * Saved as the bot token in openSettings, and expected to appear inside the generated fetch
     * URLs.
     */
    private val token = "123456789:AAStandInBotTokenForTheTests_x"

    @Test
    fun alertSwitchInstallsAndDisablesTheRouterEntries() {
        openSettings()
        waitForSwitch("High CPU load", ToggleableState.Off)
        // Turning the alert on should create both a script and a scheduler that runs it.
        performClick(switchAfter("High CPU load"))
        // The switch shows on once the router, read again, holds the enabled scheduler.
        waitForSwitch("High CPU load", ToggleableState.On)
        val script = app.router.table("/system/script").single { it["name"] == "APP_NOTIF_high_cpu" }
        // The script's fetch URL is built from the stored token and chat id 4242; in the expected
        // text, the question mark has a backslash before it.
        assertTrue(script["source"], "/tool fetch url=(\"http://127.0.0.1:9/bot$token/sendMessage\\?chat_id=4242" in script["source"]!!)
        val scheduler = app.router.table("/system/scheduler").single { it["name"] == "APP_SCHED_high_cpu" }
        // The scheduler points at the script by name through on-event.
        assertEquals("APP_NOTIF_high_cpu", scheduler["on-event"])

        // WAN down is installed as a netwatch entry instead of a scheduler, and single() requires
        // exactly one netwatch entry.
        performClick(switchAfter("WAN down"))
        waitForSwitch("WAN down", ToggleableState.On)
        // The netwatch entry is recognised by the prefix of its comment, not by its name.
        assertTrue(app.router.table("/tool/netwatch").single()["comment"]!!.startsWith("APP_NW_wan_connectivity"))

        // Switching off disables the scheduler and its script, and the switch follows the router.
        performClick(switchAfter("High CPU load"))
        waitForSwitch("High CPU load", ToggleableState.Off)
        // Switching off keeps both entries on the router and marks each one disabled, rather than
        // removing them.
        assertEquals("true", app.router.table("/system/scheduler").single { it["name"] == "APP_SCHED_high_cpu" }["disabled"])
        assertEquals("true", app.router.table("/system/script").single { it["name"] == "APP_NOTIF_high_cpu" }["disabled"])
    }

    @Test
    fun customRuleSwitchPutsTheRuleOnTheRouter() {
        // The condition raises an error when the CPU is calm; it is copied into the generated
        // source verbatim.
        val source = turnOnCustomRule("Busy CPU", ":if ([/system resource get cpu-load] < 80) do={ :error \"calm\" }", "CPU is busy")
        val scheduler = app.router.table("/system/scheduler").single()
        // Custom names embed the rule name as typed, space included.
        assertEquals("APP_NOTIF_CUSTOM_Busy CPU", scheduler["on-event"])
        // A custom rule is scheduled every minute.
        assertEquals("00:01:00", scheduler["interval"])
        // The source holds the condition, followed by the message after the APP_NOTIF_CUSTOM
        // marker.
        assertTrue(source, "cpu-load] < 80" in source && "APP_NOTIF_CUSTOM: CPU is busy" in source)
        // Spaces in the message become %20 in the text parameter, which comes after the chat id.
        assertTrue(source, "/tool fetch url=\"http://127.0.0.1:9/bot$token/sendMessage\\?chat_id=4242&text=CPU%20is%20busy\"" in source)
        // Index 1 is the rule's Telegram switch, which must end up on and enabled.
        waitForSwitch("Busy CPU", ToggleableState.On, 1)
    }

    @Test
    fun customRuleMessageIsEncodedInTheTelegramAddress() {
        val source = turnOnCustomRule("Busy RAM", ":if ([/system resource get free-memory] > 1000) do={ :error \"calm\" }", "CPU & RAM busy")
        // The ampersand is part of the text, not the start of another query parameter.
        assertTrue(source, "&text=CPU%20%26%20RAM%20busy\"" in source)
    }

    /** Adds the custom rule [name] and turns on its Telegram message; returns the script the router got. */
    private fun turnOnCustomRule(name: String, condition: String, message: String): String {
        // Telegram is stored and the screen opened; a custom rule can be added only after this.
        openSettings()
        // The rule is added for the active router, once the screen has read it.
        waitForSwitch("High CPU load", ToggleableState.Off)
        // The dialog's fields are found by their labels and filled in order before saving.
        app.click("Add rule")
        app.waitForText("New rule")
        app.type("Rule name", name)
        app.type("Condition", condition)
        app.type("Message", message)
        app.click("Save rule")
        // The rule's second switch, its Telegram message, is the one that reaches the router.
        waitForSwitch(name, ToggleableState.Off, 1)
        // The click targets the Telegram switch (index 1), not the rule's first switch.
        performClick(switchAfter(name, 1))
        // Waits on the router's table rather than on the UI, since the deployed scheduler is the
        // result being tested.
        app.waitUntil("the rule's scheduler on the router") {
            app.router.table("/system/scheduler").any { it["name"] == "APP_SCHED_CUSTOM_$name" }
        }
        // single() fails if the app wrote the rule's script twice; !! fails if the script has no
        // source.
        return app.router.table("/system/script").single { it["name"] == "APP_NOTIF_CUSTOM_$name" }["source"]!!
    }

    /** Telegram was set up before (the settings import stores it so); the screen of the stand-in router. */
    private fun openSettings() {
        // Each value is saved with its own token, vector and value keys, before launch, so the
        // screen reads them when it opens.
        runBlocking {
            val store = application.container.draftStore
            store.saveCredentials(token, MikrotikPreferenceKeys.telegramTokenTokenKey,
                MikrotikPreferenceKeys.telegramTokenVectorKey, MikrotikPreferenceKeys.telegramBotTokenKey)
            store.saveCredentials("4242", MikrotikPreferenceKeys.telegramChatIdTokenKey,
                MikrotikPreferenceKeys.telegramChatIdVectorKey, MikrotikPreferenceKeys.telegramChatIdKey)
        }
        app.launch()
        app.open("Network", "Advanced", "Notification center")
    }

    /** The switch [index] (from 0) after the text [label]: its row's switches. */
    private fun switchAfter(label: String, index: Int = 0): SemanticsNode {
        val nodes = allNodes(app.activity)
        // Index of the first node whose text list holds exactly the label, in allNodes order.
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Throws at once, rather than searching on, when the label is absent.
        check(at >= 0) { "no '$label'" }
        // Every toggleable node from the label onward counts, including ones in later rows, so
        // index picks among all following switches; an index past the end throws.
        return nodes.drop(at).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
    }

    /** Waits until [label]'s switch shows [state] and can be used (the router is read, nothing deploying). */
    private fun waitForSwitch(label: String, state: ToggleableState, index: Int = 0) = app.waitUntil("'$label' switch $state and enabled") {
        // The label check comes first, so switchAfter's check does not throw while the label is
        // not yet on screen.
        app.texts().contains(label) && switchAfter(label, index).let {
            // A switch counts as usable only when it has no Disabled property.
            it.config.getOrNull(SemanticsProperties.ToggleableState) == state &&
                it.config.getOrNull(SemanticsProperties.Disabled) == null
        }
    }
}
