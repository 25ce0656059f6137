/*
 * Starts the app against a router whose /ip/neighbor table holds one entry, taps the dashboard's
 * neighbor count, and waits for that entry's identity to appear. The count reads "Neighbors (1)"
 * because the table has exactly one row.
 */
package app.ui.neighbors

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Neighbors: the dashboard's neighbor count opens the router's /ip/neighbor list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NeighborsJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/neighbor": [{"identity": "ap-roof", "address": "192.168.88.40", "mac-address": "AA:BB:CC:00:00:40",
        "interface": "ether1", "platform": "MikroTik", "version": "7.12", "board": "cAP ax"}]}""")

    @Test
    fun listsTheRoutersNeighbors() {
        app.launch()
        app.open("Neighbors (1)")
        app.waitForText("ap-roof")
        // Two things are checked: the platform field of the row is shown, and the screen asked the
        // router with a /ip/neighbor/print command. The current texts are the failure message.
        assertTrue(app.texts().toString(), "MikroTik" in app.texts() && app.sent("/ip/neighbor/print").isNotEmpty())
    }
}
