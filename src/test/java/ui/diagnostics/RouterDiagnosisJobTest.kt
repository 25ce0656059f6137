/*
 * Exercises the RADIUS login check and the general diagnosis against a seeded router. The RADIUS
 * monitor answers two different counter snapshots, one per read. The login test presses Diagnose
 * twice because the job reports the change between consecutive monitor reads, not the totals. The
 * general test checks the coverage count, a high-CPU finding and the report's own read-only notes.
 */
package ui.diagnostics

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Network, Find and fix problems: Login problems and General diagnosis read the router and show what they found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RouterDiagnosisJobTest {
    /**
     * The two /radius/monitor replies are served in order, one per read. Their differences are
     * 15−10=5 requests, 10−7=3 accepts, 4−2=2 rejects and 0 timeouts, which is the exact line the
     * login test waits for. The cpu-load of 95 is what raises the high-CPU finding.
     */
    @get:Rule
    val app = AppUnderTest("""{
        "/radius": [{"address": "10.9.0.2", "service": "hotspot", "disabled": "false"}],
        "/ip/hotspot/profile": [{"name": "hsprof1", "use-radius": "true"}],
        "/system/resource": {"version": "7.14.2", "board-name": "hAP ax2", "uptime": "1d2h", "cpu-load": "95",
                             "free-memory": "700000000", "total-memory": "1000000000"},
        "/ip/route": [{"dst-address": "0.0.0.0/0", "gateway": "100.64.0.1", "active": "true", "distance": "1"}],
        "/ip/dns": {"servers": "9.9.9.9"},
        "/ip/dhcp-server": [{"name": "dhcp1", "interface": "bridge1", "disabled": "false"}]}""",
        """"replies": {"/radius/monitor": [
            [{"requests": "10", "accepts": "7", "rejects": "2", "resends": "0", "timeouts": "0", "bad-replies": "0"}],
            [{"requests": "15", "accepts": "10", "rejects": "4", "resends": "0", "timeouts": "0", "bad-replies": "0"}]]}""",
        pro = true)

    @Test
    fun loginProblemsShowTheRadiusRepliesBetweenTwoReads() {
        app.launch()
        app.open("Network", "Find and fix problems", "Login problems")
        app.click("Diagnose")
        // The first run only records a baseline. The test waits until exactly one monitor read has
        // gone out and the Running label is gone before pressing Diagnose again; otherwise the
        // second click could land while the first run is still busy.
        app.waitUntil("the RADIUS watch") { app.sent("/radius/monitor").size == 1 && "Running" !in app.texts() }
        app.click("Diagnose")
        app.waitForText("Requests: 5, accepts: 3, rejects: 2, timeouts: 0")
        // Both accepts and rejects rose between the reads, which the job reports as mixed results.
        assertTrue(app.texts().toString(), "Mixed results" in app.texts())
        // Each run sent exactly one monitor read, and no extra read went out.
        assertEquals(2, app.sent("/radius/monitor").size)
    }

    @Test
    fun generalDiagnosisShowsCoverageAndHighCpu() {
        app.launch()
        app.open("Network", "Find and fix problems", "General diagnosis")
        app.click("Diagnose")
        // Identity, resources, interfaces, routes, DNS and DHCP servers answer; the rest are unknown menus.
        app.waitForText("Checked 6 of 9 areas")
        val texts = app.texts()
        // The DHCP check searches the joined texts for a substring, so the server's name and
        // interface may sit inside a longer text rather than being a whole text of their own.
        assertTrue(texts.toString(), "High CPU load" in texts && "CPU load is 95%" in texts && "dhcp1 on bridge1" in texts.joinToString())
        // The report's own notes: nothing was changed, and each unknown menu gave no rows.
        assertTrue(texts.toString(), "Read-only diagnostic" in texts && "No router configuration was changed." in texts)
        assertTrue(texts.toString(), "Section unavailable" in texts && "Check the router account permissions if this information is needed." in texts)
    }
}
