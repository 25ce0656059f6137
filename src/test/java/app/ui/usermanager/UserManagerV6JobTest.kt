/*
 * Drives User Manager on a RouterOS 6 router with the user-manager package, reaching it through
 * the user guide's search. One test adds a user through the floating add button, then selects all
 * and disables them, checking /tool/user-manager/user each time. The other swaps the router for
 * one that refuses the saved password and follows the session-expired prompt to the login screen.
 * Both start from openUsers, which must run first.
 */
package app.ui.usermanager

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.router.StandInRouter

/**
 * User Manager v6: on a RouterOS 6 router the user guide's User Manager topic opens User Manager,
 * which lists the router's /tool/user-manager users; the add button's form adds a user there (the
 * header counts it), and the bulk header disables the selected ones. When the router refuses the
 * saved login, the session-expired prompt's OK opens the router login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class UserManagerV6JobTest {
    /**
     * The 6.x version and the user-manager package send the app to User Manager v6; the seeded
     * customer "admin" is the owner new users get.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10 (long-term)", "board-name": "hAP ac2", "uptime": "1d2h",
            "cpu-load": "3", "free-memory": "70000000", "total-memory": "128000000"},
        "/system/package": [{"name": "routeros-arm", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/tool/user-manager/user": [{"username": "um6-alice", "customer": "admin", "disabled": "false"}],
        "/tool/user-manager/customer": [{"login": "admin"}], "/tool/user-manager/profile": [],
        "/tool/user-manager/profile/profile-limitation": [], "/tool/user-manager/profile/limitation": [],
        "/tool/user-manager/session": [], "/user": [{"name": "admin", "group": "full"}]}""", pro = true)

    @Test
    fun listsTheUsersAndAddsOne() {
        openUsers()
        // The add button floats at the bottom: the lowest clickable node with neither text nor description.
        val add = ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ToggleableState) == null
        }.maxBy { it.boundsInRoot.bottom }
        ComposeTestSupport.performClick(add)
        app.waitForText("Password (optional)")
        app.type("Username", "um6-bob")
        app.type("Password (optional)", "pw-bob")
        app.click("Add", last = true)
        app.waitUntil("um6-bob added") { app.router.table("/tool/user-manager/user").any { it["username"] == "um6-bob" } }
        val bob = app.router.table("/tool/user-manager/user").single { it["username"] == "um6-bob" }
        // The new user takes the seeded customer "admin", and the typed password is stored as
        // given.
        assertEquals("admin", bob["customer"])
        assertEquals("pw-bob", bob["password"])
        // The router's own /user table is unchanged, so adding a User Manager user creates no
        // router login.
        assertEquals(listOf("admin"), app.router.table("/user").map { it["name"] })
        app.waitForText("um6-bob")
        // The message and the header's count follow the add.
        app.waitForText("Saved")
        // One seeded user plus the added one gives "2 users".
        app.waitForText("2 users")

        // Select all, then the bulk header's Disable: both users are disabled on the router.
        val selectAll = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        ComposeTestSupport.performClick(selectAll)
        app.waitForText("2 of 2 selected")
        app.click("Disable")
        // Every row, the seeded one included, must read "true", so the bulk action reached both
        // users.
        app.waitUntil("both users disabled") { app.router.table("/tool/user-manager/user").all { it["disabled"] == "true" } }
    }

    @Test
    fun aRefusedLoginAsksForANewLogin() {
        openUsers()
        // The router now refuses the saved password: the open connection drops, the new login is refused.
        val port = app.router.port
        app.router.stop()
        // This router accepts only the password "changed" and has no tables.
        val changed = StandInRouter("""{"user": "admin", "password": "changed", "tables": {}}""", port).start()
        // The finally block stops the new router even when a wait fails.
        try {
            // Switching tabs makes the app send fresh requests, which hit the refused login.
            app.click("Profiles")
            app.click("Sessions")
            app.waitForText("Session expired")
            app.click("OK")
            // "Router address" is a field on the router login screen, so OK led there.
            app.waitForText("Router address")
        } finally {
            changed.stop()
        }
    }

    /** Starts the app and opens the User Manager users from the user guide. */
    private fun openUsers() {
        // The guide search, "Show more" and the last "Open in app" reach the users list; waiting
        // for the seeded user makes sure it loaded.
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "User Manager users")
        app.click("Show more")
        app.click("Open in app", last = true)
        app.waitForText("um6-alice")
    }
}
