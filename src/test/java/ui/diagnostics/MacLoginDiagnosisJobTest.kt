/*
 * Runs the MAC check on a fake router whose tables describe one device. It has a hotspot host that
 * is not authorized, a disabled account named by its MAC, and the hotspot server and profiles
 * behind them. The test types the MAC in another format and checks the verdict and the details
 * shown.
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

/** MAC check: Network, Diagnose, MAC check reads the MAC's hotspot host, account and server from the router and shows why it cannot log in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class MacLoginDiagnosisJobTest {
    /**
     * The account named by the MAC is disabled, which gives the verdict the test waits for.
     */
    @get:Rule
    val app = AppUnderTest("""{
        "/ip/hotspot/host": [{"mac-address": "AA:BB:CC:00:11:22", "address": "10.5.0.20", "server": "hs-lobby", "authorized": "false"}],
        "/ip/hotspot/active": [],
        "/ip/hotspot/user": [{"name": "AA:BB:CC:00:11:22", "profile": "default", "server": "hs-lobby", "disabled": "true"}],
        "/ip/hotspot": [{"name": "hs-lobby", "profile": "hsprof-lobby", "interface": "bridge1", "login-timeout": "none"}],
        "/ip/hotspot/profile": [{"name": "hsprof-lobby", "login-by": "http-chap,cookie", "use-radius": "false"}],
        "/ip/hotspot/user/profile": [{"name": "default", "shared-users": "1"}],
        "/ip/dhcp-server": [], "/ip/dhcp-server/lease": [], "/ip/dhcp-server/network": [], "/log": []}""", pro = true)

    @Test
    fun showsWhyAMacCannotLogIn() {
        app.launch()
        app.open("Network", "Find and fix problems", "MAC check")
        // The MAC is typed in lower case with dashes, yet the host stored with colons is still
        // found.
        app.type("MAC", "aa-bb-cc-00-11-22")
        app.click("Diagnose")
        app.waitForText("Account disabled")
        val texts = app.texts()
        // The screen also shows Stale data, the server name and the MAC in colon form.
        assertTrue(texts.toString(), "Stale data" in texts && "hs-lobby" in texts && "AA:BB:CC:00:11:22" in texts)
        // The host table was read from the router.
        assertTrue(app.sent("/ip/hotspot/host/print").isNotEmpty())
    }
}
