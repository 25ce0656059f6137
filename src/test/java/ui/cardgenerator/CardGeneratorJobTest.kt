/*
 * Runs the version 6 User Manager card generator on the free plan. The fake router reports version
 * 6.49.10 and has the user-manager package, one profile and one customer. The first test follows
 * three cards to the router, polling until three users exist, then matches the activation calls to
 * them by profile id and username. The second asks for 501 cards and checks that the form warning
 * and the refusal both appear and that nothing is sent.
 */
package ui.cardgenerator

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * User Manager v6 cards: on a router reporting RouterOS 6, Cards, User Manager v6 cards generates
 * a batch of three, and the router's User Manager gets three users of the customer and profile;
 * on the free plan a batch above 500 cards is stopped before any user is added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CardGeneratorJobTest {
    /**
     * The only customer, admin, is the one every generated user must belong to.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10 (long-term)", "board-name": "hAP ac2", "uptime": "1d2h",
            "cpu-load": "3", "free-memory": "70000000", "total-memory": "128000000"},
        "/system/package": [{"name": "routeros-arm", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/tool/user-manager/profile": [{"name": "1day", "validity": "1d"}], "/tool/user-manager/profile/limitation": [],
        "/tool/user-manager/profile/profile-limitation": [],
        "/tool/user-manager/customer": [{"login": "admin"}], "/tool/user-manager/user": []}""")

    @Test
    fun generateAddsUserManagerUsers() {
        app.launch()
        app.open("Cards", "User Manager v6 cards")
        // The first profile of the router is chosen for the cards.
        app.waitUntil("profile 1day chosen") {
            // The chosen profile shows as the text of an editable field, so it is matched by
            // EditableText rather than by a label.
            ComposeTestSupport.allNodes(app.activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1day" }
        }
        app.type("Quantity", "3")
        app.click("Generate")
        // OK must follow Generate before anything reaches the router.
        app.open("OK")
        app.waitUntil("users added") { app.router.table("/tool/user-manager/user").size == 3 }
        val users = app.router.table("/tool/user-manager/user")
        assertTrue(users.toString(), users.all { it["customer"] == "admin" })
        // Each card gets the 1day profile activated on the router (named by its id).
        val profileId = app.router.table("/tool/user-manager/profile").single()[".id"]
        // Activations are polled on their own rather than assumed from the user count.
        app.waitUntil("profiles activated") { app.sent("/tool/user-manager/user/create-and-activate-profile").size == 3 }
        val activated = app.sent("/tool/user-manager/user/create-and-activate-profile")
        // A user's name may sit under username or under name, so both keys are tried.
        assertTrue(activated.toString(), activated.all { it.params["profile"] == profileId } &&
            activated.map { it.params["user"] }.toSet() == users.map { it["username"] ?: it["name"] }.toSet())
    }

    @Test
    fun freePlanStopsAbove500Cards() {
        app.launch()
        app.open("Cards", "User Manager v6 cards")
        app.waitUntil("profile 1day chosen") {
            ComposeTestSupport.allNodes(app.activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1day" }
        }
        app.type("Quantity", "501")
        // The form warns as soon as 501 is typed, before Generate is pressed.
        app.waitForText("You have reached the free card limit.")
        app.click("Generate")
        app.open("OK")
        app.waitForText("The free plan allows up to 500 cards. Upgrade to create more.")
        // There is neither an add call nor a stored user, so the refusal comes before the first
        // user.
        assertTrue(app.sent("/tool/user-manager/user/add").isEmpty() && app.router.table("/tool/user-manager/user").isEmpty())
    }
}
