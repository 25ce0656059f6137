package ui.hotspot

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Hotspot hosts: the hotspot screen (the user guide's Hotspot topic, Open in app) lists the router's
 * hosts on its Hosts tab, and a host opens the hotspot hosts screen with its address, server and MAC
 * under the header's counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotHostsJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1"}], "/ip/hotspot/active": [],
        "/ip/hotspot/host": [{"mac-address": "AA:BB:CC:00:00:02", "address": "10.5.50.9", "to-address": "10.5.50.9", "server": "hs1",
                              "authorized": "false", "bypassed": "false"}],
        "/ip/hotspot/user": [{"name": "u-carol", "password": "p3"}], "/ip/hotspot/user/profile": [], "/ip/dhcp-server/lease": [],
        "/ip/hotspot/ip-binding": [], "/ip/hotspot/cookie": []}""",
        """"traps": {"/ip/hotspot/user/set": "failure: item is locked"}""")

    @Test
    fun listsTheRoutersHosts() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "hosts and servers")
        app.open("Show more", "Open in app")
        app.open("Hotspot hosts (1)")
        app.waitForText("10.5.50.9 · hs1")
        clickRowWith("AA:BB:CC:00:00:02")
        app.waitForText("Unauthorized (1)")
        app.waitUntil("the host row") { app.texts().any { "hs1" in it && "AA:BB:CC:00:00:02" in it } }
        app.waitForText("10.5.50.9")
        // The header counts the authorized and the bypassed hosts and totals the download and upload.
        assertTrue(app.texts().containsAll(listOf("Authorized", "Bypassed", "Download", "Upload")))
    }

    /** A failed change shows its error with Retry; Retry loads the hotspot data again, which clears the error. */
    @Test
    fun retryAfterAnErrorReloads() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "hosts and servers")
        app.open("Show more", "Open in app")
        app.waitForText("u-carol")
        // The user's disable button is the unlabelled one at the right end of its row (the checkbox is at the left).
        val row = ComposeTestSupport.nodeWithText(app.activity, "u-carol").boundsInRoot
        ComposeTestSupport.performClick(ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ToggleableState) == null &&
                n.boundsInRoot.top > row.top && n.boundsInRoot.bottom < row.bottom
        }.maxBy { it.boundsInRoot.right })
        app.waitForText("failure: item is locked")
        val loads = app.sent("/ip/hotspot/host/print").size
        app.click("Retry")
        app.waitUntil("the error cleared by a reload") { app.texts().none { "item is locked" in it } && app.sent("/ip/hotspot/host/print").size > loads }
    }

    /** Rows merge their texts into one clickable node: the one whose texts hold [text] is clicked. */
    private fun clickRowWith(text: String) {
        val root = ComposeTestSupport.root(app.activity).semanticsOwner.unmergedRootSemanticsNode
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.children.any(::has)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && has(n)) n else n.children.firstNotNullOfOrNull(::find)
        ComposeTestSupport.performClick(find(root) ?: error("no row with '$text'; texts: ${app.texts()}"))
    }
}
