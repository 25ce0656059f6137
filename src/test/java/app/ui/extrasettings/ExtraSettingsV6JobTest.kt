package app.ui.extrasettings

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.router.StandInRouter

/**
 * More settings (v6): on a RouterOS 6 router it shows the hotspot servers, the User Manager
 * customers and the router users, and Rebuild database saves the database and then rebuilds it.
 * When the router refuses the saved login, the session-expired prompt's OK opens the router login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class ExtraSettingsV6JobTest {
    /**
     * hs2 is disabled, which gives "1 of 2 enabled". The router user is shown as name and group in
     * parentheses.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10 (long-term)", "board-name": "hAP ac2", "uptime": "1d2h",
            "cpu-load": "3", "free-memory": "70000000", "total-memory": "128000000"},
        "/system/package": [{"name": "routeros-arm", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/ip/hotspot": [{"name": "hs1", "interface": "ether1", "disabled": "false"}, {"name": "hs2", "interface": "ether1", "disabled": "true"}],
        "/tool/user-manager/database": {"db-path": "flash/um-db"}, "/tool/user-manager/customer": [{"login": "cust-stand-in"}],
        "/user": [{"name": "ops-stand-in", "group": "full"}]}""")

    @Test
    fun showsTheRouterAndRebuildsTheDatabase() {
        app.launch()
        app.open("Network", "Advanced", "More settings")
        app.waitForText("1 of 2 enabled")
        app.waitForText("flash/um-db")
        app.waitForText("cust-stand-in")
        app.waitForText("ops-stand-in (full)")
        app.click("Rebuild database", last = true)
        app.open("Confirm")
        app.waitUntil("database rebuilt") { app.router.actions.any { it.path == "/tool/user-manager/database/rebuild" } }
        // Only actions under the database path are kept. The list must be exactly save followed by
        // rebuild, which proves the order and that neither command is sent twice.
        assertEquals(listOf("/tool/user-manager/database/save", "/tool/user-manager/database/rebuild"),
            app.router.actions.map { it.path }.filter { it.startsWith("/tool/user-manager/database") })
    }

    @Test
    fun aRefusedLoginAsksForANewLogin() {
        app.launch()
        app.open("Network", "Advanced", "More settings")
        app.waitForText("flash/um-db")
        // The router now refuses the saved password: the open connection drops, the new login is refused.
        val port = app.router.port
        app.router.stop()
        // The replacement accepts only user admin with another password and has empty tables, so
        // the app's saved login is refused.
        val changed = StandInRouter("""{"user": "admin", "password": "changed", "tables": {}}""", port).start()
        // finally stops the replacement even when a wait fails, so the port is not left bound.
        try {
            // The first try meets the dropped connection; the second logs in again and is refused.
            app.click("Rebuild database", last = true)
            app.open("Confirm")
            app.waitForText("Socket is closed by the router")
            app.click("Rebuild database", last = true)
            app.open("Confirm")
            app.waitForText("Session expired")
            app.click("OK")
            // Reaching the router login screen shows that OK on the prompt led there.
            app.waitForText("Router address")
        } finally {
            changed.stop()
        }
    }
}
