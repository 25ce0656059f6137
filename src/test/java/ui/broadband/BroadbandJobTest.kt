package ui.broadband

import androidx.compose.ui.semantics.SemanticsActions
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
 * Broadband: the PPPoE guide's "Open in app" lists the router's /ppp/secret accounts; a Pro user adds
 * one (the list then shows it), and edits one (the dialog's Save is the first commit's ButtonLambda
 * and ViewModelAction).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class BroadbandJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true, tables = """{"/ppp/secret": [{"name": "pppoe-alice", "password": "a1", "service": "pppoe", "profile": "default"}],
        "/ppp/active": [], "/ppp/profile": [{"name": "default"}]}""")

    @Test
    fun listsAndAddsPppoeSecrets() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "PPPoE")
        app.open("Show more", "Open in app")
        app.waitForText("pppoe-alice")

        app.open("Add account")
        app.type("Account name", "pppoe-bob")
        app.type("Password", "b2")
        app.click("Add")
        app.waitUntil("pppoe-bob added") { app.router.table("/ppp/secret").any { it["name"] == "pppoe-bob" } }
        val added = app.router.table("/ppp/secret").single { it["name"] == "pppoe-bob" }
        assertTrue(added.toString(), added["password"] == "b2")
        // The Secrets list shows it without a reload.
        app.click("Secrets")
        app.waitUntil("pppoe-bob listed") { "pppoe-bob" in app.texts() }
    }

    @Test
    fun editsAPppoeSecret() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "PPPoE")
        app.open("Show more", "Open in app")
        app.waitForText("pppoe-alice")
        // The row (its list item holds the texts) has three buttons, left to right: enable or
        // disable, edit, delete.
        val row = ComposeTestSupport.nodeWithText(app.activity, "pppoe-alice").boundsInRoot
        val buttons = ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.width < row.width / 2 &&
                row.contains(n.boundsInRoot.center)
        }.sortedBy { it.boundsInRoot.left }
        ComposeTestSupport.performClick(buttons[1])
        app.type("Username", "pppoe-carol")
        // As in the add form, the profile takes a typed name.
        app.type("Profile (optional)", "2M")
        app.click("Save")
        app.waitUntil("pppoe-alice renamed") { app.router.table("/ppp/secret").any { it["name"] == "pppoe-carol" } }
        assertEquals("2M", app.router.table("/ppp/secret").single { it["name"] == "pppoe-carol" }["profile"])
    }
}
