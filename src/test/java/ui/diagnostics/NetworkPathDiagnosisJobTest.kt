/*
 * Drives two diagnosis screens end to end against a router seeded from JSON tables. Both tests
 * reach the screen through the same menu path, press Diagnose and wait for the finding's text
 * before asserting, so the checks only run once the job has shown its result. The first test needs
 * the unknown-server report to draw on three tables at once: the DHCP alert, the log line and the
 * bridge host table. The second test needs the no-internet check to ping each step of the path out
 * and name the WAN port that runs but holds no address.
 */
package ui.diagnostics

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Network, Find and fix problems: Wrong addresses finds the DHCP servers the router does not know;
 * No internet follows the path out and names where it breaks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NetworkPathDiagnosisJobTest {
    /**
     * The alert's unknown-server MAC is lowercase, while the bridge host and the lease spell the
     * same MAC in uppercase. The test still expects ether4, which only the bridge host row names,
     * so it passes only if the job compares MACs regardless of case. The default route leaves
     * through ether1, which runs but has no /ip/address row.
     */
    @get:Rule
    val app = AppUnderTest("""{
        "/interface": [{"name": "ether1", "type": "ether", "running": "true", "mac-address": "48:8F:5A:00:00:01"},
                       {"name": "bridge1", "type": "bridge", "running": "true", "mac-address": "48:8F:5A:00:00:09"}],
        "/interface/bridge": [{"name": "bridge1", "disabled": "false"}],
        "/interface/bridge/host": [{"mac-address": "BB:BB:BB:00:00:02", "bridge": "bridge1", "on-interface": "ether4", "local": "false"}],
        "/ip/dhcp-server/alert": [{"interface": "bridge1", "valid-server": "AA:AA:AA:00:00:01", "unknown-server": "bb:bb:bb:00:00:02",
                                   "alert-timeout": "1h", "disabled": "false"}],
        "/ip/dhcp-client": [], "/ip/address": [], "/ip/firewall/filter": [], "/ip/firewall/mangle": [],
        "/ip/route": [{"dst-address": "0.0.0.0/0", "gateway": "100.64.0.1", "immediate-gw": "100.64.0.1%ether1", "active": "true"}],
        "/ip/dhcp-server/lease": [{"mac-address": "BB:BB:BB:00:00:02", "address": "192.168.88.77"}],
        "/log": [{"message": "dhcp alert on bridge1: discovered unknown dhcp server, mac BB:BB:BB:00:00:02, ip 192.168.50.1"}]}""",
        // The router pings what it is told to (its gateway, public addresses, a name): the stand-in answers each.
        """"replies": {"/ping": [{"host": "1.1.1.1", "time": "9ms", "sent": "3", "received": "3"}]}""",
        pro = true)

    @Test
    fun wrongAddressesShowsTheUnknownDhcpServer() {
        app.launch()
        app.open("Network", "Find and fix problems", "Wrong addresses")
        app.click("Diagnose")
        app.waitForText("An unknown DHCP server is handing out addresses.")
        val texts = app.texts()
        // The server's address from the router's log and the port the bridge learnt its MAC on.
        assertTrue(texts.toString(), "192.168.50.1" in texts && "ether4" in texts)
        // The alert table itself must have been read, not just the log line.
        assertTrue(app.sent("/ip/dhcp-server/alert/print").isNotEmpty())
        // The scan used no passive capture, so its card offers one.
        assertTrue(texts.toString(), "Passive capture" in texts && "Start listening" in texts)
    }

    @Test
    fun noInternetNamesTheMissingWanAddress() {
        app.launch()
        app.open("Network", "Find and fix problems", "No internet")
        app.click("Diagnose")
        // ether1 carries the default route and runs, but holds no address.
        app.waitForText("WAN address missing")
        assertTrue(app.texts().toString(), "Give the WAN interface an IP address." in app.texts())
        // The action list is copied under its own lock, because it is shared with the code that
        // records the router's calls. Only the address parameter of each ping is kept.
        val pinged = synchronized(app.router.actions) { app.router.actions.filter { it.path == "/ping" }.map { it.params["address"] } }
        // All three targets must have been pinged: the route's gateway, a public address and a
        // host name. A run that stopped at the first failing hop would miss the later ones.
        assertTrue(pinged.toString(), "100.64.0.1" in pinged && "1.1.1.1" in pinged && "mikrotik.com" in pinged)
    }
}
