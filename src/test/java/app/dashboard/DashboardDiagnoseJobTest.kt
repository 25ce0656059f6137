/*
 * Runs the app against a router with NTP off and remote DNS requests allowed, taps Diagnose, waits
 * for the score, opens the report and expects its recommendations; the last check makes sure the
 * card details screen was not opened instead, printing the visible texts if it was.
 */
package app.dashboard

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dashboard, diagnostic card: Diagnose reads the router, scores it, and its report button opens the report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class DashboardDiagnoseJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/system/ntp/client": {"enabled": "false"}, "/ip/dns": {"servers": "8.8.8.8", "allow-remote-requests": "true"}}""")

    @Test
    fun diagnoseScoresTheRouterAndOpensTheReport() {
        app.launch()
        app.click("Diagnose")
        app.waitForText("Score: ")
        app.click("Diagnostic report")
        app.waitForText("Recommendations")
        assertTrue(app.texts().toString(), "Card details" !in app.texts())
    }
}
