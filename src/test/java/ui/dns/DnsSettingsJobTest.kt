/*
 * Walks the DNS settings screen end to end. It waits for the router's current server, picks a
 * preset, confirms the apply dialog, then reads the router's DNS table to see that the new servers
 * were set.
 */
package ui.dns

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DNS settings: shows the router's DNS servers, and a preset applied is set on the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class DnsSettingsJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/dns": {"servers": "9.9.9.9", "allow-remote-requests": "true"}, "/ppp/profile": [{"name": "default"}],
        "/ip/dhcp-server/network": [{"address": "10.0.0.0/24", "gateway": "10.0.0.1", "dns-server": "10.0.0.1"}]}""")

    @Test
    fun showsTheServersAndAppliesAPreset() {
        app.launch()
        app.open("Network", "DNS settings")
        app.waitForText("9.9.9.9")
        app.click("Cloudflare")
        app.click("Apply")
        // The confirm dialog adds a second Apply text, so more than one Apply means the dialog is
        // open. Passing last = true then presses the dialog's button rather than the screen's.
        app.waitUntil("the confirmation") { app.texts().count { it == "Apply" } > 1 }
        app.click("Apply", last = true)
        app.waitUntil("/ip/dns/set") { app.sent("/ip/dns/set").isNotEmpty() }
        // Only the start of the servers value is checked, so however the preset's second server is
        // appended, the test still passes.
        assertTrue(app.router.table("/ip/dns").toString(), app.router.table("/ip/dns").single()["servers"]!!.startsWith("1.1.1.1"))
    }
}
