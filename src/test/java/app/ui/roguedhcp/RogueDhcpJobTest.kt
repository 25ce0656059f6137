/*
 * Opens the rogue DHCP screen on a router with two DHCP servers and empty alert, bridge filter,
 * script and scheduler tables. It checks that the screen counts the servers and reports protection
 * as off.
 */
package app.ui.roguedhcp

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rogue DHCP: Network, Advanced, Rogue DHCP counts the router's DHCP servers and shows protection off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RogueDhcpJobTest {
    /**
     * The two DHCP servers give the count "2 DHCP servers"; the empty tables leave nothing in
     * place, so protection reads off.
     */
    @get:Rule
    val app = AppUnderTest("""{"/ip/dhcp-server": [{"name": "dhcp1", "interface": "ether1"}, {"name": "dhcp2", "interface": "ether1"}],
        "/ip/dhcp-server/alert": [], "/interface/bridge/filter": [], "/system/script": [], "/system/scheduler": []}""")

    @Test
    fun countsTheDhcpServersOfTheRouter() {
        app.launch()
        app.open("Network", "Advanced", "Rogue DHCP")
        app.waitForText("2 DHCP servers")
        assertTrue(app.texts().toString(), "Protection is off" in app.texts())
    }
}
