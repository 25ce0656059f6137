/*
 * Runs the User Manager v6 screen end to end against AppUnderTest's fake router. The router is
 * seeded with a RouterOS 6 resource, the user-manager package, four cards and empty scheduler and
 * script tables. The first test counts and deletes the used-up cards, then checks what remains in
 * the router's user table. The second flips the scheduler switch and checks that one scheduler and
 * its script land on the router. Both tests wait on router tables or screen text, because the
 * screen's work finishes after the click returns.
 */
package app.ui.cardmanagement

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Card management (User Manager v6): on a router reporting RouterOS 6, Cards, User Manager v6
 * counts the used-up cards (no active profile left) and deletes them on the router, leaving the
 * live and unused ones; switching on automatic deletion puts the script and its scheduler on the
 * router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CardManagementJobTest {
    /**
     * c-old1 and c-old2 have no actual profile and uptime above zero, c-live keeps a profile and
     * c-new shows 0s, so exactly two cards count as expired.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10 (long-term)", "board-name": "hAP ac2", "uptime": "1d2h",
            "cpu-load": "3", "free-memory": "70000000", "total-memory": "128000000"},
        "/system/package": [{"name": "routeros-arm", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/tool/user-manager/user": [
            {"username": "c-old1", "customer": "admin", "uptime-used": "1d", "download-used": "1000"},
            {"username": "c-old2", "customer": "admin", "uptime-used": "3h", "download-used": "0"},
            {"username": "c-live", "customer": "admin", "actual-profile": "1day", "uptime-used": "1h"},
            {"username": "c-new", "customer": "admin", "uptime-used": "0s"}],
        "/system/scheduler": [], "/system/script": []}""", pro = true)

    @Test
    fun deletesTheExpiredCards() {
        app.launch()
        app.open("Cards", "User Manager v6")
        app.waitForText("Delete expired users")
        app.waitUntil("2 expired cards counted") { "2" in app.texts() }
        app.click("Delete")
        // Confirms the deletion in the dialog.
        app.open("OK")
        // Waits on the router's table itself, so the check passes only once the removals have
        // reached the router.
        app.waitUntil("expired cards removed") { app.router.table("/tool/user-manager/user").size == 2 }
        assertEquals(setOf("c-live", "c-new"), app.router.table("/tool/user-manager/user").map { it["username"] }.toSet())
    }

    @Test
    fun schedulesAutomaticDeletion() {
        app.launch()
        app.open("Cards", "User Manager v6")
        app.waitForText("Disabled")
        // The scheduler's switch is the first switch of the screen.
        val switch = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        ComposeTestSupport.performClick(switch)
        app.waitUntil("scheduler added") { app.router.table("/system/scheduler").isNotEmpty() }
        val scheduler = app.router.table("/system/scheduler").single()
        val script = app.router.table("/system/script").single()
        // The scheduler must be enabled, and its on-event must name the script just added.
        assertTrue(scheduler.toString(), scheduler["disabled"] == "no" && scheduler["on-event"]!!.contains(script["name"]!!))
        assertTrue(script.toString(), script["source"]!!.contains("user-manager"))
        // The label changes to Enabled once the scheduler exists.
        app.waitForText("Enabled")
    }
}
