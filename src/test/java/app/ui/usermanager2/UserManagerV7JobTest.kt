/*
 * Drives User Manager on a router with the user-manager package and the /user-manager tables,
 * reaching it through the user guide's search. It checks that both seeded users are listed and
 * that nothing was requested under the /tool/user-manager path. It then fills the add form,
 * Username, Comment and a switch, and reads the new row back from /user-manager/user.
 */
package app.ui.usermanager2

import androidx.compose.ui.semantics.SemanticsActions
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
 * User Manager v7: on a RouterOS 7 router with the user-manager package, the user guide's User
 * Manager topic opens User Manager, which lists the router's User Manager 7 users (/user-manager/user);
 * the add button's form adds one with every field filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class UserManagerV7JobTest {
    /**
     * Two users are seeded, one of them disabled, so the list must show disabled users too.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/package": [{"name": "routeros", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/user-manager/user": [{"name": "um-alice", "group": "default", "disabled": "false"}, {"name": "um-bob", "group": "default", "disabled": "true"}],
        "/user-manager/profile": [{"name": "um7-1day", "validity": "1d"}], "/user-manager/user-profile": [],
        "/user-manager/session": [], "/user-manager/limitation": []}""", pro = true)

    @Test
    fun listsAndAddsUserManager7Users() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "User Manager users")
        app.click("Show more")
        app.click("Open in app", last = true)
        app.waitForText("um-alice")
        app.waitForText("um-bob")
        // No request went under /tool/user-manager, so the app used only the /user-manager menus.
        assertTrue(app.sent("/tool/user-manager").isEmpty())

        // The add button floats at the bottom: the lowest clickable node with neither text nor description.
        ComposeTestSupport.performClick(ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ToggleableState) == null
        }.maxBy { it.boundsInRoot.bottom })
        app.waitForText("Comment")
        app.type("Username", "um-carol")
        app.type("Comment", "front desk")
        // This clicks the last toggleable node in the form; the assertion below ties it to
        // "disabled".
        ComposeTestSupport.performClick(ComposeTestSupport.allNodes(app.activity).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        app.click("Add", last = true)
        app.waitUntil("um-carol added") { app.router.table("/user-manager/user").any { it["name"] == "um-carol" } }
        val carol = app.router.table("/user-manager/user").single { it["name"] == "um-carol" }
        // The comment is stored as typed, and the toggled switch shows up as disabled "yes".
        assertEquals(listOf("front desk", "yes"), listOf(carol["comment"], carol["disabled"]))
        app.waitForText("Saved")
    }
}
