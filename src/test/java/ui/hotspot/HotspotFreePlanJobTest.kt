/*
 * Runs the hotspot screen on the free plan, with no pro flag, and checks that both bulk actions
 * stop at the plan check. Each test reaches the user list through the user guide's Hotspot topic
 * and ticks the only user's checkbox. It then asserts that no write went to the router and that
 * the seeded user is unchanged.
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
 * Hotspot on the free plan: the bulk Disable and the bulk Delete of selected users (Pro actions)
 * are refused, and the router is left as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotFreePlanJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1"}], "/ip/hotspot/active": [],
        "/ip/hotspot/user": [{"name": "u-bob", "password": "p2", "profile": "default"}], "/ip/hotspot/user/profile": [{"name": "default"}],
        "/ip/hotspot/host": [], "/ip/hotspot/ip-binding": [], "/ip/hotspot/cookie": []}""")

    private fun selectBob() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "Hotspot")
        app.waitForText("1. Hotspot")
        app.open("Show more", "Open in app")
        app.waitForText("u-bob")
        // The first node with a toggle state is the lone user's checkbox, since the list holds one
        // user.
        val box = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        ComposeTestSupport.performClick(box)
    }

    @Test
    fun bulkDisableNeedsPro() {
        selectBob()
        app.click("Disable")
        // The refused run leaves the router and the selection ("1" picked) as they were; a run
        // that went ahead would set the user and clear the selection.
        val until = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < until) { ComposeTestSupport.settle(); Thread.sleep(50) }
        assertTrue(app.texts().toString(), "1" in app.texts() && "Delete selected" in app.texts())
        assertTrue(app.sent("/ip/hotspot/user/set").isEmpty() && app.sent("/ip/hotspot/user/disable").isEmpty())
        // The seeded row has no disabled field, so any write would have added one.
        assertTrue(app.router.table("/ip/hotspot/user").single()["disabled"] == null)
    }

    /** The confirm dialog's Delete (BulkDeleteButtons kind 0) is refused; its Cancel (kind 1) closes it. */
    @Test
    fun bulkDeleteNeedsPro() {
        selectBob()
        app.click("Delete selected")
        app.waitForText("Delete 1 items?")
        // Passing last = true presses the last Delete on screen, which is the dialog's.
        app.click("Delete", last = true)
        // The Delete reached the view model: its plan check answers with the Pro message.
        app.waitForText("Bulk actions are part of Pro.", 5_000)
        assertTrue(app.sent("/ip/hotspot/user/remove").isEmpty())
        assertTrue(app.router.table("/ip/hotspot/user").single()["name"] == "u-bob")
        // The dialog stays open after the refusal, so its Cancel is still there to close it.
        app.click("Cancel", last = true)
        app.waitUntil("the dialog closed") { "Delete 1 items?" !in app.texts() }
    }
}
