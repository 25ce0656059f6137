/*
 * Opens the hotspot screen as a Pro user, with two seeded users and one active session, and checks
 * the tab counts. It then selects the second user and bulk-disables it. The final checks read the
 * router's user table, so they prove that the disable reached the router and touched only the
 * chosen user.
 */
package ui.hotspot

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
 * Hotspot: Account, User guide, the Hotspot topic, Open in app shows the router's hotspot users with the
 * counts of each tab; a Pro user selects a user and disables it on the router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1"}],
        "/ip/hotspot/active": [{"user": "u-alice", "address": "10.5.50.2", "mac-address": "AA:BB:CC:00:00:01", "server": "hs1"}],
        "/ip/hotspot/user": [{"name": "u-alice", "password": "p1", "profile": "1day"}, {"name": "u-bob", "password": "p2", "profile": "1day"}],
        "/ip/hotspot/user/profile": [{"name": "1day", "rate-limit": "2M/4M"}], "/ip/hotspot/host": [], "/ip/hotspot/ip-binding": [],
        "/ip/hotspot/cookie": []}""", pro = true)

    @Test
    fun listsUsersAndDisablesOne() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "Hotspot")
        app.waitForText("1. Hotspot")
        app.open("Show more", "Open in app")
        app.waitForText("u-bob")
        assertTrue(app.texts().toString(), "Users (2)" in app.texts() && "Active sessions (1)" in app.texts())

        // The second user's checkbox, then the bulk Disable of the selection bar.
        val boxes = ComposeTestSupport.allNodes(app.activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // Index 1 assumes the checkboxes appear in the seeded user order, making this the second
        // user's box.
        ComposeTestSupport.performClick(boxes[1])
        app.click("Disable")
        // Either spelling of a true flag is accepted.
        app.waitUntil("u-bob disabled") { app.router.table("/ip/hotspot/user").single { it["name"] == "u-bob" }["disabled"] in setOf("true", "yes") }
        // The other user must stay enabled: the disable applies to the selection only.
        assertTrue(app.router.table("/ip/hotspot/user").single { it["name"] == "u-alice" }["disabled"] !in setOf("true", "yes"))
    }
}
