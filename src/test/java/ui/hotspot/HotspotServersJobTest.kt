/*
 * Checks the hotspot server list: adding a server through the form, and showing the router's error
 * when an edit fails. openServerList reaches the list through the user guide and the top bar's
 * unlabelled menu. Because neither the menu nor a row's edit button has a label, both are located
 * by their position next to labelled nodes. The trap on /ip/hotspot/set makes an edit fail with a
 * fixed message, while adds go through.
 */
package ui.hotspot

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Hotspot servers: from the Hotspot screen's menu, Hotspot server lists the router's hotspot
 * servers, and the add button's form adds one on the router with the interface and profile it offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotServersJobTest {
    /**
     * The new server is expected to carry the same interface, profile and per-MAC limit as the one
     * server seeded here.
     */
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs-main", "interface": "ether1", "profile": "hsprof1", "addresses-per-mac": "2", "disabled": "false"}],
        "/ip/hotspot/profile": [{"name": "hsprof1"}], "/ip/pool": [{"name": "pool-stand-in"}],
        "/ip/hotspot/active": [], "/ip/hotspot/user": [{"name": "u-alice", "password": "p1"}], "/ip/hotspot/user/profile": [{"name": "default"}],
        "/ip/hotspot/host": [], "/ip/hotspot/ip-binding": [], "/ip/hotspot/cookie": []}""",
        """"traps": {"/ip/hotspot/set": "failure: interface is in use"}""", pro = true)

    @Test
    fun listsTheServersAndAddsOne() {
        openServerList()

        // The add button is found by its content description, since it has no text.
        ComposeTestSupport.performClick(clickableWith("Add"))
        app.waitForText("Name")
        app.type("Name", "hs-guest")
        app.click("Save", last = true)
        // Save is followed by a confirmation, and its OK is what sends the add.
        app.click("OK", last = true)
        app.waitUntil("hs-guest added") { app.router.table("/ip/hotspot").any { it["name"] == "hs-guest" } }
        val added = app.router.table("/ip/hotspot").single { it["name"] == "hs-guest" }
        assertEquals(listOf("ether1", "hsprof1", "2"), listOf(added["interface"], added["profile"], added["addresses-per-mac"]))
        // Once the router holds the new server, it must also show on the list.
        app.waitForText("hs-guest")
    }

    @Test
    fun showsWhyAnEditFailed() {
        openServerList()
        // The row's menu button carries hs-main in its content description. Its bounds anchor the
        // search for the edit button.
        val more = clickableWith("hs-main").boundsInRoot
        // The edit button is the unlabelled one just left of the server's menu button.
        val edit = ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.boundsInRoot.right <= more.left && n.boundsInRoot.center.y in more.top..more.bottom
        }.maxBy { it.boundsInRoot.right }
        // Among the unlabelled clickables on the same row and left of the menu, maxBy on the right
        // edge picks the one nearest the menu.
        ComposeTestSupport.performClick(edit)
        app.waitForText("Name")
        app.click("Save", last = true)
        app.click("OK", last = true)
        // The trap's text reaches the screen, so the failure is shown as the router worded it.
        app.waitForText("interface is in use")
    }

    private fun openServerList() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "Hotspot")
        app.waitForText("1. Hotspot")
        app.open("Show more", "Open in app")
        app.waitForText("u-alice")
        // The menu button is the unlabelled one right of the top bar's Refresh.
        val nodes = ComposeTestSupport.allNodes(app.activity)
        // Refresh's bounds anchor the menu search: the menu must start at or right of Refresh's
        // right edge and share its row.
        val refresh = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Refresh") }.boundsInRoot
        val menu = nodes.first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.boundsInRoot.left >= refresh.right && n.boundsInRoot.center.y in refresh.top..refresh.bottom
        }
        // The menu is a popup, which polls its place on screen every frame: frames then come only
        // as the test's clock moves, not one after another at once.
        ShadowChoreographer.setPaused(true)
        ComposeTestSupport.performClick(menu)
        // This menu entry opens the server list.
        app.open("Hotspot server")
        app.waitForText("hs-main")
    }

    /**
     * Matches the first clickable whose description contains the text, so a longer description
     * still counts.
     */
    private fun clickableWith(description: String) = ComposeTestSupport.allNodes(app.activity).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
    }
}
