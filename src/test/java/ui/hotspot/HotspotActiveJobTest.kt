/*
 * Checks the active-clients path end to end. The dashboard count reflects the one seeded session,
 * the count opens the client list, and the row's Disconnect removes that session from the router's
 * table.
 */
package ui.hotspot

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Hotspot active: the dashboard's active-clients count opens the list of /ip/hotspot/active; a client can be disconnected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotActiveJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1"}],
        "/ip/hotspot/active": [{"user": "u-alice", "address": "10.5.50.2", "mac-address": "AA:BB:CC:00:00:01", "uptime": "5m", "server": "hs1"}]}""")

    @Test
    fun listsAndDisconnectsActiveClients() {
        app.launch()
        app.waitForText("1 active clients")
        app.click("1 active clients")
        app.waitForText("u-alice")
        app.open("u-alice", "Disconnect")
        // Success is read from the router's table rather than from the screen, so the removal must
        // really have been sent.
        app.waitUntil("u-alice removed") { app.router.table("/ip/hotspot/active").isEmpty() }
    }
}
