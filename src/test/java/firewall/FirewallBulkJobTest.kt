/*
 * Drives the firewall screen end to end against a test router seeded with two filter rules and
 * empty NAT, mangle and connection tables, with the Pro plan on. The test selects one row through
 * its long-press action and deletes it through the confirmation dialog. It then reads the router
 * table back to check that only the other rule is left.
 */
package firewall

import androidx.compose.ui.semantics.SemanticsActions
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

/** Firewall bulk delete (Pro): a long press selects a filter rule, and Delete, confirmed, removes it from the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class FirewallBulkJobTest {
    /**
     * Rule order matters here: the first long-clickable row found is the first filter rule, which
     * is the one the test expects to be removed.
     */
    @get:Rule
    val app = AppUnderTest("""{"/ip/firewall/filter": [{"chain": "forward", "action": "drop", "comment": "block-old", "disabled": "false"},
            {"chain": "input", "action": "accept", "comment": "keep-admin", "disabled": "false"}],
        "/ip/firewall/nat": [], "/ip/firewall/mangle": [], "/ip/firewall/connection": []}""", pro = true)

    @Test
    fun deletesTheSelectedRules() {
        app.launch()
        app.open("Network", "Advanced", "Firewall")
        app.waitForText("keep-admin")
        // The rows take a long press; the first is block-old.
        val row = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        app.waitForText("1 selected")
        app.click("Delete")
        app.waitForText("Delete 1 rules?")
        app.click("OK", last = true)
        // The delete is not awaited directly, so the test polls the table until it shrinks from
        // two rows to one before checking which rule stayed.
        app.waitUntil("block-old removed") { app.router.table("/ip/firewall/filter").size == 1 }
        assertEquals("keep-admin", app.router.table("/ip/firewall/filter").single()["comment"])
    }
}
