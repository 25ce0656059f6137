/*
 * Opens the firewall list on a test router holding one enabled filter rule and exercises two
 * actions from that rule's menu: Toggle disables the rule, and Edit clears its comment. Both tests
 * share openRuleMenu, which launches the app, navigates to the list, waits for the rule to show
 * and then finds the menu button by where it sits inside the row. Each test ends by polling the
 * router's filter table until the change shows up there.
 */
package firewall

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Firewall: Network, Advanced, Firewall lists the filter rules of the router; a rule's menu
 * disables it (the row's FilterUpdateAction, confirmed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class FirewallJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/firewall/filter": [{"chain": "forward", "action": "drop", "comment": "block-stand-in", "disabled": "false"}],
        "/ip/firewall/nat": [], "/ip/firewall/mangle": [], "/ip/firewall/connection": []}""")

    @Test
    fun listsAndDisablesTheFilterRules() {
        openRuleMenu()
        app.click("Toggle")
        app.waitForText("Disable rule?")
        app.click("Disable rule?", last = true)
        app.waitUntil("the rule disabled") { app.router.table("/ip/firewall/filter").single()["disabled"] == "true" }
    }

    @Test
    fun anEditThatEmptiesTheCommentClearsItOnTheRouter() {
        openRuleMenu()
        app.click("Edit")
        // The comment field is labelled in Arabic, so the test waits for that label and types into
        // the field by it.
        app.waitForText("التعليق (اختياري)")
        app.type("التعليق (اختياري)", "")
        app.click("OK", last = true)
        app.waitForText("Save changes?")
        app.click("OK", last = true)
        // isNullOrEmpty accepts either an empty comment value or no comment key at all in the row.
        app.waitUntil("the comment cleared") { app.router.table("/ip/firewall/filter").single()["comment"].isNullOrEmpty() }
    }

    private fun openRuleMenu() {
        app.launch()
        app.open("Network", "Advanced", "Firewall")
        app.waitForText("block-stand-in")
        // The menu button is the row's one clickable without text.
        val nodes = ComposeTestSupport.allNodes(app.activity)
        val row = nodes.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        // The menu is the one node, apart from the row itself, that has a click action, no text
        // and a centre inside the row's bounds; the bounds check keeps clickables from other parts
        // of the screen out.
        val menu = nodes.first { n ->
            n.id != row.id && n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text) == null && row.boundsInRoot.contains(n.boundsInRoot.center)
        }
        ComposeTestSupport.performClick(menu)
    }
}
