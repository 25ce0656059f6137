/*
 * Launches the app through AppUnderTest with a router serving the given tables, opens Cards then
 * Reports, and waits for the hotspot user counts to appear on screen.
 */
package app.reports

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport.texts
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Usage reports: Cards, Reports counts the router's hotspot users live (all, enabled, disabled). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class UsageReportsJobTest {
    /**
     * Three users, two with disabled false and one with true, should read as 3 accounts, 2 enabled
     * and 1 disabled; the active session of u-a does not change them.
     */
    @get:Rule
    val app = AppUnderTest("""{"/file": [], "/ip/hotspot": [{"name": "hs1", "interface": "ether1"}],
        "/ip/hotspot/user": [{"name": "u-a", "disabled": "false"}, {"name": "u-b", "disabled": "true"}, {"name": "u-c", "disabled": "false"}],
        "/ip/hotspot/active": [{"user": "u-a", "address": "10.5.50.2"}]}""", pro = true)

    @Test
    fun countsTheHotspotUsersLive() {
        app.launch()
        app.open("Cards", "Reports")
        val counts = listOf("3", "Accounts", "2", "Enabled", "1", "Disabled")
        app.waitUntil("the live counts") {
            val shown = texts(app.activity)
            val at = shown.indexOf("Accounts")
            // Each count is shown just before its label, so the six texts from one before
            // "Accounts" must match in order; at > 0 makes sure a text precedes the label.
            at > 0 && shown.subList(at - 1, minOf(shown.size, at + 5)) == counts
        }
        // A print of the user menu must have been sent, showing the counts were read from the
        // router.
        assertTrue(app.sent("/ip/hotspot/user/print").isNotEmpty())
    }
}
