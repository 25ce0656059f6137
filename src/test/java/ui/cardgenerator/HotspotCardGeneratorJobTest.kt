/*
 * Runs the hotspot card generator on the free plan against a fake router with one hotspot server
 * and default user and server profiles. One test checks the form's texts and that three cards
 * become three hotspot users. The other checks that 501 cards are refused, the form is left ready
 * and nothing is sent.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Hotspot cards: Cards, Hotspot cards, Generate adds hotspot users on the router; the form draws its
 * toggles once and the built-in template under its English name; on the free plan a batch above 500
 * cards is refused before any user is added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotCardGeneratorJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot/user": [], "/ip/hotspot/user/profile": [{"name": "default"}],
        "/ip/hotspot": [{"name": "hs1", "interface": "ether1", "profile": "default"}], "/ip/hotspot/profile": [{"name": "default"}]}""")

    @Test
    fun generateAddsHotspotUsers() {
        app.launch()
        app.open("Cards", "Hotspot cards")
        app.waitForText("Generate")
        // Default is the built-in template's English name. Once it shows, the form has drawn.
        app.waitForText("Default")
        val texts = app.texts()
        // The Arabic template name must be absent and each toggle label must appear exactly once,
        // so no part of the form is drawn twice.
        assertTrue(texts.toString(), "افتراضي" !in texts && texts.count { it == "No password" } == 1 && texts.count { it == "Numbers only" } == 1)
        app.type("Quantity", "3")
        app.click("Generate")
        app.open("OK")
        // The router's user table is polled until it holds three users.
        app.waitUntil("users added") { app.router.table("/ip/hotspot/user").size == 3 }
    }

    @Test
    fun freePlanStopsAbove500Cards() {
        app.launch()
        app.open("Cards", "Hotspot cards")
        app.waitForText("Generate")
        app.type("Quantity", "501")
        app.click("Generate")
        app.open("OK")
        app.waitForText("The free plan allows up to 500 cards. Upgrade to create more.")
        // Generate still shows and Generating… does not, so no run was started.
        assertTrue(app.texts().toString(), "Generate" in app.texts() && "Generating…" !in app.texts())
        assertTrue(app.sent("/ip/hotspot/user/add").isEmpty() && app.router.table("/ip/hotspot/user").isEmpty())
    }
}
